/*
 * Serializable holder for the rules of one practice or exam: counts and per-question scores for
 * single and multiple questions, timing values and several int flags. It only stores and returns
 * values. Nothing here checks that the counts add up, that the start comes before the end, or that
 * the scores agree with each other.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ExerPracticeRuleBean implements Serializable {

    /**
     * nowTime, startTime and endTime are longs while duration is an int, so the caller decides how
     * to compare them.
     */
    private long nowTime;
    /**
     * isShow, isOpen and isTime are ints rather than booleans, so each caller decides which values
     * count as on. Unset, they read 0.
     */
    private int isShow;
    private int duration;
    /**
     * singleNumber, multipleNumber and topicsNumber are separate fields. topicsNumber is not
     * computed from the other two.
     */
    private int singleNumber;
    private int isOpen;
    private int topicsNumber;
    private long startTime;
    /**
     * qualifiedScore and totalScore are doubles, while singleScore and multipleScore are ints.
     * Mixing them in arithmetic promotes the ints to double.
     */
    private double qualifiedScore;
    /**
     * state is an int stored as given, and its values are not checked here.
     */
    private int state;
    private long endTime;
    private int multipleNumber;
    private int singleScore;
    private int isTime;
    private String testlibraryCuid;
    private String testName;
    /**
     * examId and examName sit beside testlibraryCuid and testName, and each is set independently.
     */
    private String examId;
    private String examName;
    private double totalScore;
    private int multipleScore;

    /**
     * examDetails is a plain String, null until set.
     */
    private String examDetails;

    public String getExamDetails() {
        return examDetails;
    }

    public void setExamDetails(String examDetails) {
        this.examDetails = examDetails;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getMultipleScore() {
        return multipleScore;
    }

    public void setMultipleScore(int multipleScore) {
        this.multipleScore = multipleScore;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSingleNumber() {
        return singleNumber;
    }

    public void setSingleNumber(int singleNumber) {
        this.singleNumber = singleNumber;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getTopicsNumber() {
        return topicsNumber;
    }

    public void setTopicsNumber(int topicsNumber) {
        this.topicsNumber = topicsNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getQualifiedScore() {
        return qualifiedScore;
    }

    public void setQualifiedScore(double qualifiedScore) {
        this.qualifiedScore = qualifiedScore;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMultipleNumber() {
        return multipleNumber;
    }

    public void setMultipleNumber(int multipleNumber) {
        this.multipleNumber = multipleNumber;
    }

    public int getSingleScore() {
        return singleScore;
    }

    public void setSingleScore(int singleScore) {
        this.singleScore = singleScore;
    }

    public int getIsTime() {
        return isTime;
    }

    public void setIsTime(int isTime) {
        this.isTime = isTime;
    }

    public String getTestlibraryCuid() {
        return testlibraryCuid;
    }

    public void setTestlibraryCuid(String testlibraryCuid) {
        this.testlibraryCuid = testlibraryCuid;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }


}
