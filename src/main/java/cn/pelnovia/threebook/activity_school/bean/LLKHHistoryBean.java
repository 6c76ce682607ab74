/*
 * Serializable holder for one LLKH history record: a creation time as a long, ids, a test name and
 * a score.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class LLKHHistoryBean implements Serializable {

    private long createTime;
    private String cuid;
    private String questionCuid;
    /**
     * score is a primitive double, so a missing value reads 0.0 and cannot be told apart from a
     * real zero. LLKHBean, by contrast, keeps its score as a nullable Double.
     */
    private double score;
    private String testName;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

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

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
