/*
 * Serializable holder for a practice report: six int figures and two lists of QQuestionBean, one
 * under singleError and one under multipleError. Each int reads 0 until set, and each list reads
 * null.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class ExerPracticeReortBean implements Serializable {

    private int score;
    private int unansweredNumber;
    private int answerNumber;
    private int examTime;
    private int totalScore;
    /**
     * correctRate is an int, so any fractional rate must already be rounded or truncated before it
     * is set.
     */
    private int correctRate;
    /**
     * Both lists are kept and returned by reference, so a caller that changes a returned list
     * changes the list held here. A list that was never set is null and must be checked before
     * iterating.
     */
    private List<QQuestionBean> multipleError;
    private List<QQuestionBean> singleError;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUnansweredNumber() {
        return unansweredNumber;
    }

    public void setUnansweredNumber(int unansweredNumber) {
        this.unansweredNumber = unansweredNumber;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }

    public void setAnswerNumber(int answerNumber) {
        this.answerNumber = answerNumber;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public List<QQuestionBean> getMultipleError() {
        return multipleError;
    }

    public void setMultipleError(List<QQuestionBean> multipleError) {
        this.multipleError = multipleError;
    }

    public List<QQuestionBean> getSingleError() {
        return singleError;
    }

    public void setSingleError(List<QQuestionBean> singleError) {
        this.singleError = singleError;
    }



}
