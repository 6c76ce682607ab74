/*
 * Carries one job's summary: appraisal job and major ids, the job's cuid and name, and a student
 * count, each exposed through a plain getter and setter with no validation.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacher_GotScoreStuBean implements Serializable{

    private String appraisalJobsId;
    private String appraisalMajorId;
    private String jobsCuid;
    private String jobsName;
    /**
     * Primitive int, so it reads 0 when never set and cannot be null.
     */
    private int studentNum;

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

    public String getJobsCuid() {
        return jobsCuid;
    }

    public void setJobsCuid(String jobsCuid) {
        this.jobsCuid = jobsCuid;
    }

    public String getJobsName() {
        return jobsName;
    }

    public void setJobsName(String jobsName) {
        this.jobsName = jobsName;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }
}
