/*
 * Holds one answer record: the question and resource-question ids, the user's id and answers, an
 * answer state, a score, a learn time and bookkeeping fields. Every field is a plain value with a
 * getter and setter and no checks. The timestamps are typed differently, createTime as a String
 * and updateTime as a long, so code setting both must format each one separately.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class XXTESTPostBean implements Serializable {
    /**
     * Primitive int, so an unset state reads 0; the class assigns no meaning to particular values.
     */
    private int answerState;
    private String createTime;
    private String cuid;
    /**
     * Int flag rather than a boolean, defaulting to 0; this class does not interpret it.
     */
    private int isdel;
    /**
     * A long, unlike the int learnTime in ManLLXXBean, so values above Integer.MAX_VALUE fit here
     * but overflow if narrowed to int.
     */
    private long learnTime;
    private int num;
    private String questionCuid;
    private String resourceQuestionCuid;
    private int score;
    private String source;
    private long updateTime;
    /**
     * A single String; how several answers are combined into it is left to the caller.
     */
    private String userAnswers;
    private String userCuid;

    public int getAnswerState() {
        return answerState;
    }

    public void setAnswerState(int answerState) {
        this.answerState = answerState;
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

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public long getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(long learnTime) {
        this.learnTime = learnTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getQuestionCuid() {
        return questionCuid;
    }

    public void setQuestionCuid(String questionCuid) {
        this.questionCuid = questionCuid;
    }

    public String getResourceQuestionCuid() {
        return resourceQuestionCuid;
    }

    public void setResourceQuestionCuid(String resourceQuestionCuid) {
        this.resourceQuestionCuid = resourceQuestionCuid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(String userAnswers) {
        this.userAnswers = userAnswers;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }
}
