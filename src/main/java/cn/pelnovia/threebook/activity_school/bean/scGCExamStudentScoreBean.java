/*
 * Carries one student's result for an exam as a Serializable bean: identifiers, user details, a
 * total score, two ranks and a total time. Each field has a plain getter and setter, with no
 * derived values or checks.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

/**
 * desc ：gc - students- getExam - scores-
 */
public class scGCExamStudentScoreBean implements Serializable {
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String createTime;
    private String cuid;
    private String examCuid;
    /**
     * Two free text slots with no meaning assigned in this class; both stay null until set.
     */
    private String extend1;
    private String extend2;
    private String paperCode;
    /**
     * Both ranks are ints that read 0 until set, so a 0 cannot be told apart from a rank that was
     * never set.
     */
    private int rankAll;
    private int rankClass;
    /**
     * A double, so a fractional score such as 87.5 is kept exactly, unlike the int ranks and time.
     */
    private double scoreAll;
    private String userCcode;
    private String userCuid;
    private String userName;
    /**
     * An int total that defaults to 0; this class does not fix its unit.
     */
    private int usetimeAll;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getExamCuid() {
        return examCuid;
    }

    public void setExamCuid(String examCuid) {
        this.examCuid = examCuid;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getRankAll() {
        return rankAll;
    }

    public void setRankAll(int rankAll) {
        this.rankAll = rankAll;
    }

    public int getRankClass() {
        return rankClass;
    }

    public void setRankClass(int rankClass) {
        this.rankClass = rankClass;
    }

    public double getScoreAll() {
        return scoreAll;
    }

    public void setScoreAll(double scoreAll) {
        this.scoreAll = scoreAll;
    }

    public String getUserCcode() {
        return userCcode;
    }

    public void setUserCcode(String userCcode) {
        this.userCcode = userCcode;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUsetimeAll() {
        return usetimeAll;
    }

    public void setUsetimeAll(int usetimeAll) {
        this.usetimeAll = usetimeAll;
    }
}
