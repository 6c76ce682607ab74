/*
 * Holds one exercise record for a user and a question within a class: the user's answer, an answer
 * state and a general state, right and error counts, creation and cancel times, remarks and
 * reserve fields. Every field is a plain value with a getter and setter and no checks. The counts
 * and times are Strings, so any arithmetic or ordering on them needs parsing by the caller.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scExerCollTestRecodeBean implements Serializable{

    /**
     * Two separate int states, answerState here and state below, both default to 0, and this class
     * does not relate them.
     */
    private int answerState;
    private String cancelTime;
    private String classCuid;
    private String createTime;
    private String cuid;
    /**
     * A String count: Integer.parseInt on it throws NumberFormatException when it is null or not
     * numeric, so check it before combining it with rightCount.
     */
    private String errorCount;
    private String questionCuid;
    private String remarks;
    /**
     * Reserve Strings with no meaning given here; they stay null until set.
     */
    private String reserve1;
    private String reserve3;
    private String rightCount;
    private int state;
    /**
     * Stored as one String exactly as set.
     */
    private String userAnswer;
    private String userCuid;

    public int getAnswerState() {
        return answerState;
    }

    public void setAnswerState(int answerState) {
        this.answerState = answerState;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getClassCuid() {
        return classCuid;
    }

    public void setClassCuid(String classCuid) {
        this.classCuid = classCuid;
    }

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

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }

    public String getQuestionCuid() {
        return questionCuid;
    }

    public void setQuestionCuid(String questionCuid) {
        this.questionCuid = questionCuid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getRightCount() {
        return rightCount;
    }

    public void setRightCount(String rightCount) {
        this.rightCount = rightCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }
}
