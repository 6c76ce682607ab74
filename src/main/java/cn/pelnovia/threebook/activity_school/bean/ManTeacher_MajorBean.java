/*
 * Describes one major by its appraisal major cuid, its own major cuid and its name, each stored
 * and returned unchanged.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacher_MajorBean implements Serializable{
    /**
     * Separate from majorCuid; the class never maps one id to the other.
     */
    private String appraisalMajorCuid;
    private String majorCuid;
    private String majorName;

    public String getAppraisalMajorCuid() {
        return appraisalMajorCuid;
    }

    public void setAppraisalMajorCuid(String appraisalMajorCuid) {
        this.appraisalMajorCuid = appraisalMajorCuid;
    }

    public String getMajorCuid() {
        return majorCuid;
    }

    public void setMajorCuid(String majorCuid) {
        this.majorCuid = majorCuid;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }
}
