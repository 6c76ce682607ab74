/*
 * Serializable pair of strings holding a question id and that question's answer state, both null
 * until set.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class AnswerCardBean implements Serializable {

    /**
     * answerState is a String here, while PracticenotesBean stores its answerState as an int.
     */
    private String answerState;//答题状态
    private String questionCuid; //题目id

    public String getAnswerState() {
        return answerState;
    }

    public void setAnswerState(String answerState) {
        this.answerState = answerState;
    }

    public String getQuestionCuid() {
        return questionCuid;
    }

    public void setQuestionCuid(String questionCuid) {
        this.questionCuid = questionCuid;
    }
}
