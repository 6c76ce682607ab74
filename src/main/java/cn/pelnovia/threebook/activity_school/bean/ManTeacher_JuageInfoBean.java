/*
 * Holds per-job judgement counts, identified by appraisal job and major ids plus the job cuid and
 * name. The three tier counts and totalNum are separate int fields; the class neither sums the
 * tiers into totalNum nor checks them against it, so callers get whatever values were set.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacher_JuageInfoBean implements Serializable {

    private String appraisalJobsId;
    private String appraisalMajorId;
    /**
     * This count and the three below are primitive ints defaulting to 0, so a count absent from
     * the data reads as zero rather than null.
     */
    private int centerNum;
    private int excellentNum;
    private int generallyNum;
    private String jobsCuid;
    private String jobsName;
    private int totalNum;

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

    public int getCenterNum() {
        return centerNum;
    }

    public void setCenterNum(int centerNum) {
        this.centerNum = centerNum;
    }

    public int getExcellentNum() {
        return excellentNum;
    }

    public void setExcellentNum(int excellentNum) {
        this.excellentNum = excellentNum;
    }

    public int getGenerallyNum() {
        return generallyNum;
    }

    public void setGenerallyNum(int generallyNum) {
        this.generallyNum = generallyNum;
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

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
