/*
 * Student profile with name, photo, school, major and class, plus a list of jobs. Each job carries
 * an id, a name and a numeric score.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class ManGwtpBean implements Serializable {
    private String className;
    private List<JobsListBean> jobsList;
    private String majorName;
    private String photo;
    private String schoolName;
    private String studentName;

    public String getClassName() { return className; }

    public List<JobsListBean> getJobsList() { return jobsList; }

    public String getMajorName() { return majorName; }

    public String getPhoto() { return photo; }

    public String getSchoolName() { return schoolName; }

    public String getStudentName() { return studentName; }

    /**
     * Serializable because jobsList holds these, and serializing the profile writes every entry.
     */
    public static class JobsListBean implements Serializable {
        private String appraisalJobsCuid;
        private String jobsName;
        /**
         * Primitive double, so a missing score reads as 0.0 rather than null.
         */
        private double score;

        public String getAppraisalJobsCuid() { return appraisalJobsCuid; }

        public String getJobsName() { return jobsName; }

        public double getScore() { return score; }
    }
}
