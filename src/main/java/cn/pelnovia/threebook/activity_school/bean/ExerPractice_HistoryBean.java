/*
 * Serializable holder for one history entry of a practice: scores, question counts, a correct rate
 * and time values. Every int reads 0 until set and every String reads null. Nothing relates the
 * fields to each other.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ExerPractice_HistoryBean implements Serializable {

    private int score;
    private int totalScore;
    private String testlibraryCuid;
    private String examId;
    private String examName;
    /**
     * total and correct are kept separately from correctRate, and nothing here recomputes the
     * rate. With total 10 and correct 7, the stored rate is whatever the setter was given, not 70
     * unless it was set so.
     */
    private int total;
    private int correct;
    private int correctRate;
    /**
     * practiceTime and practiceSpent are Strings, unlike the int duration, so callers receive them
     * in whatever text form was stored.
     */
    private String practiceTime;
    private String practiceSpent;
    private int duration;

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getPracticeSpent() {
        return practiceSpent;
    }

    public void setPracticeSpent(String practiceSpent) {
        this.practiceSpent = practiceSpent;
    }

    public String getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(String practiceTime) {
        this.practiceTime = practiceTime;
    }


    public String getTestlibraryCuid() {
        return testlibraryCuid;
    }

    public void setTestlibraryCuid(String testlibraryCuid) {
        this.testlibraryCuid = testlibraryCuid;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }



    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }
}
