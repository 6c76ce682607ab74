/*
 * Serializable holder for an LLKH rule: ids, a test name, a topic count and a total score, each
 * stored and returned unchanged.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class LLKH_RuleBean implements Serializable {

    private String cuid;
    private String questionCuid;
    private String testName;
    /**
     * topicsNumber is an int here and reads 0 when unset, whereas LLKHBean keeps it as an Object.
     */
    private int topicsNumber;
    /**
     * totalScore is a double, so a value such as 100 is held as 100.0.
     */
    private double totalScore;

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getQuestionCuid() {
        return questionCuid;
    }

    public void setQuestionCuid(String questionCuid) {
        this.questionCuid = questionCuid;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public int getTopicsNumber() {
        return topicsNumber;
    }

    public void setTopicsNumber(int topicsNumber) {
        this.topicsNumber = topicsNumber;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
}
