/*
 * Holds one item's server-side fields together with list-display state: an expanded flag, a flag
 * for whether its connected lessons have been fetched, an adapter, and the list of scClassItemBean
 * that adapter can show. The display fields are package-private and sit apart from the private
 * data fields, but all of them are reached through plain getters and setters with no checks or
 * conversion. Nothing in the class links the flags to the list, so callers set the fetched flag
 * and fill connectLession themselves.
 */
package cn.pelnovia.threebook.activity_school.bean;

import cn.pelnovia.threebook.activity_school.adapter.scResConnectClassItemAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManLLXXBean implements Serializable {
    /**
     * Boxed Boolean starting at false; if a caller sets null, getIfexpend returns null and
     * unboxing it into a boolean condition throws NullPointerException.
     */
    Boolean ifexpend=false;
    /**
     * Starts false and changes only through its setter, so a fresh instance reports that no
     * connected lessons are loaded even if connectLession was filled through its getter.
     */
    Boolean ifGotConnectLessions=false;
    /**
     * Has no default; getAdapter returns null until setAdapter is called.
     */
    scResConnectClassItemAdapter adapter;
    /**
     * Starts as an empty list, so getConnectLession is non-null until a caller passes null to the
     * setter.
     */
    List<scClassItemBean> connectLession=new ArrayList<>();

    public scResConnectClassItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(scResConnectClassItemAdapter adapter) {
        this.adapter = adapter;
    }

    public Boolean getIfGotConnectLessions() {
        return ifGotConnectLessions;
    }

    public void setIfGotConnectLessions(Boolean ifGotConnectLessions) {
        this.ifGotConnectLessions = ifGotConnectLessions;
    }

    public Boolean getIfexpend() {
        return ifexpend;
    }

    public void setIfexpend(Boolean ifexpend) {
        this.ifexpend = ifexpend;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean's contents.
     */
    public List<scClassItemBean> getConnectLession() {
        return connectLession;
    }

    /**
     * Replaces the reference outright: the previous list is neither cleared nor merged, and null
     * is accepted.
     */
    public void setConnectLession(List<scClassItemBean> connectLession) {
        this.connectLession = connectLession;
    }

    /**
     * Boxed Double like score below, so unlike learnTime it can be null when unset, and unboxing
     * it then throws NullPointerException.
     */
    private Double already;
    private String appraisalJobsId;
    private String appraisalMajorId;
    private String appraisalSkillId;
    private String category;
    private String cuid;
    /**
     * Kept as a String rather than a boolean; the class does not interpret its value.
     */
    private String isLearn;
    /**
     * Primitive int defaulting to 0, held separately from learnTimeStr; neither setter updates the
     * other.
     */
    private int learnTime;
    private String learnTimeStr;
    private String majorId;
    private String name;
    private String picUrl;
    private String remark;
    private String resourceCuid;
    private String schoolId;
    private Double score;
    private String sourceCuid;
    private String type;

    public Double getAlready() {
        return already;
    }

    public void setAlready(Double already) {
        this.already = already;
    }

    public String getAppraisalJobsId() {
        return appraisalJobsId;
    }

    public void setAppraisalJobsId(String appraisalJobsId) {
        this.appraisalJobsId = appraisalJobsId;
    }

    public String getAppraisalMajorId() {
        return appraisalMajorId;
    }

    public void setAppraisalMajorId(String appraisalMajorId) {
        this.appraisalMajorId = appraisalMajorId;
    }

    public String getAppraisalSkillId() {
        return appraisalSkillId;
    }

    public void setAppraisalSkillId(String appraisalSkillId) {
        this.appraisalSkillId = appraisalSkillId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public int getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(int learnTime) {
        this.learnTime = learnTime;
    }

    public String getLearnTimeStr() {
        return learnTimeStr;
    }

    public void setLearnTimeStr(String learnTimeStr) {
        this.learnTimeStr = learnTimeStr;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResourceCuid() {
        return resourceCuid;
    }

    public void setResourceCuid(String resourceCuid) {
        this.resourceCuid = resourceCuid;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getSourceCuid() {
        return sourceCuid;
    }

    public void setSourceCuid(String sourceCuid) {
        this.sourceCuid = sourceCuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
