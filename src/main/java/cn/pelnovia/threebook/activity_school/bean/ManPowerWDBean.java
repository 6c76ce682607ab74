/*
 * Bundles three independent lists of nested beans: job skill entries, resource entries and skill
 * entries. Each list starts null and changes only through its setter, which keeps the passed
 * reference, and the getters hand back that same list. The nested classes are static and
 * Serializable, so they can be built without an outer instance, and each is a plain set of private
 * fields with getters and setters.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class ManPowerWDBean implements Serializable{
    /**
     * Null until setJobsSkillVos is called, so callers iterating it must check for null first.
     */
    private List<JobsSkillVosBean> jobsSkillVos;
    private List<ResourceListVosBean> resourceListVos;
    /**
     * Null until setSkillList is called, like the other two lists.
     */
    private List<SkillListBean> skillList;

    public List<JobsSkillVosBean> getJobsSkillVos() {
        return jobsSkillVos;
    }

    public void setJobsSkillVos(List<JobsSkillVosBean> jobsSkillVos) {
        this.jobsSkillVos = jobsSkillVos;
    }

    public List<ResourceListVosBean> getResourceListVos() {
        return resourceListVos;
    }

    public void setResourceListVos(List<ResourceListVosBean> resourceListVos) {
        this.resourceListVos = resourceListVos;
    }

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<SkillListBean> skillList) {
        this.skillList = skillList;
    }

    /**
     * Skill entry carrying both a skillCuid and an appraisalSkillCuid, plus a percentage and a
     * score as separate values; this class derives neither from the other.
     */
    public static class SkillListBean implements Serializable{
        private String appraisalSkillCuid;
        /**
         * Primitive double defaulting to 0.0, so an unset percentage cannot be told apart from a
         * real zero.
         */
        private double percentage;
        private String picUrl;
        private double score;
        private String skillCuid;
        private String skillName;

        public String getAppraisalSkillCuid() {
            return appraisalSkillCuid;
        }

        public void setAppraisalSkillCuid(String appraisalSkillCuid) {
            this.appraisalSkillCuid = appraisalSkillCuid;
        }

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getSkillCuid() {
            return skillCuid;
        }

        public void setSkillCuid(String skillCuid) {
            this.skillCuid = skillCuid;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }
    }

    /**
     * Resource entry whose already value is a primitive double defaulting to 0.0, while isLearn
     * stays a String that this class does not parse.
     */
    public static class ResourceListVosBean implements Serializable{
        private double already;
        private String cuid;
        private String isLearn;
        private String picUrl;
        private String resourceCuid;
        private String resourceName;

        public double getAlready() {
            return already;
        }

        public void setAlready(double already) {
            this.already = already;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public String getIsLearn() {
            return isLearn;
        }

        public void setIsLearn(String isLearn) {
            this.isLearn = isLearn;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getResourceCuid() {
            return resourceCuid;
        }

        public void setResourceCuid(String resourceCuid) {
            this.resourceCuid = resourceCuid;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }
    }

    /**
     * Lighter skill entry with only percentage, skillCuid and skillName; these fields match those
     * of SkillListBean, but no method here joins the two lists.
     */
    public static class JobsSkillVosBean implements Serializable{
        private double percentage;
        private String skillCuid;
        private String skillName;

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public String getSkillCuid() {
            return skillCuid;
        }

        public void setSkillCuid(String skillCuid) {
            this.skillCuid = skillCuid;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }
    }
}
