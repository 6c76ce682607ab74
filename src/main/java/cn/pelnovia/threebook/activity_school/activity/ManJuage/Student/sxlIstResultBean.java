/*
 * Holds one scored practical-training record as plain fields with getters and setters, for filling
 * from JSON by reflection-based parsers such as Gson. Implementing Serializable lets an instance
 * travel in an Intent extra or a Bundle.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage.Student;

import java.io.Serializable;

/**
 * Any field the source JSON omits keeps its Java default: null for the strings and 0.0 for score.
 */
public class sxlIstResultBean implements Serializable {

    private String appraisalSkillCuid;
    private String appraisalSkillPracticaltrainCuid;
    private String category;
    /**
     * Kept as the raw string from the source; nothing here parses it into a date.
     */
    private String createTime;
    private String practicaltrainCuid;
    private String practicaltrainName;
    private String practicaltrainType;
    /**
     * A double, so fractional scores such as 87.5 survive. A missing value reads as 0.0 and cannot
     * be told apart from a real zero.
     */
    private double score;

    public String getAppraisalSkillCuid() {
        return appraisalSkillCuid;
    }

    public void setAppraisalSkillCuid(String appraisalSkillCuid) {
        this.appraisalSkillCuid = appraisalSkillCuid;
    }

    public String getAppraisalSkillPracticaltrainCuid() {
        return appraisalSkillPracticaltrainCuid;
    }

    public void setAppraisalSkillPracticaltrainCuid(String appraisalSkillPracticaltrainCuid) {
        this.appraisalSkillPracticaltrainCuid = appraisalSkillPracticaltrainCuid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPracticaltrainCuid() {
        return practicaltrainCuid;
    }

    public void setPracticaltrainCuid(String practicaltrainCuid) {
        this.practicaltrainCuid = practicaltrainCuid;
    }

    public String getPracticaltrainName() {
        return practicaltrainName;
    }

    public void setPracticaltrainName(String practicaltrainName) {
        this.practicaltrainName = practicaltrainName;
    }

    public String getPracticaltrainType() {
        return practicaltrainType;
    }

    public void setPracticaltrainType(String practicaltrainType) {
        this.practicaltrainType = practicaltrainType;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
