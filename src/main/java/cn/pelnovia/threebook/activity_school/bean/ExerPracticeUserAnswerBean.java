/*
 * Serializable record of one user answer: question id, question number, type and answer text. It
 * has setters but no getters, so callers can fill it but cannot read it back through this class.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ExerPracticeUserAnswerBean implements Serializable {
    private String answer;
    private String questionCuid;
    private int questionNo;
    private int type;

    public void setAnswer(String answer) { this.answer = answer; }

    public void setQuestionCuid(String questionCuid) { this.questionCuid = questionCuid; }

    public void setQuestionNo(int questionNo) { this.questionNo = questionNo; }

    public void setType(int type) { this.type = type; }
}
