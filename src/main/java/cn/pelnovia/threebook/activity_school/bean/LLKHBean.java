/*
 * Serializable holder for one LLKH entry: ids, a test name, a question and its answer key, a last
 * time, a score and a topic count. Each field is stored and returned unchanged.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class LLKHBean implements Serializable {
    private String cuid;
    /**
     * isExam is a String, not a boolean, so comparisons must use its text value.
     */
    private String isExam;
    private String lastTime;
    private String libraryType;
    private String questionCuid;
    private String testName;
    /**
     * topicsNumber is typed Object, unlike the int in LLKH_RuleBean, so callers must check its
     * runtime type before using it as a number. Any value stored must be Serializable for the
     * holder to serialize.
     */
    private Object topicsNumber;
    private String answerKey;
    private String question;
    /**
     * score is a boxed Double, so it can be null. Unboxing a null into a double throws
     * NullPointerException, so callers check it first.
     */
    private Double score;

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getIsExam() {
        return isExam;
    }

    public void setIsExam(String isExam) {
        this.isExam = isExam;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLibraryType() {
        return libraryType;
    }

    public void setLibraryType(String libraryType) {
        this.libraryType = libraryType;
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

    public Object getTopicsNumber() {
        return topicsNumber;
    }

    public void setTopicsNumber(Object topicsNumber) {
        this.topicsNumber = topicsNumber;
    }

    public String getAnswerKey() {
        return answerKey;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
