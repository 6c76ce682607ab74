/*
 * Answer-card result made of a list of AnswerCardBean entries plus right and error counts. The
 * counts are stored on their own and are not worked out from the list.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class AnsCardBean implements Serializable {
    private List<AnswerCardBean> answerCards;
    private int error;
    private int right;

    public List<AnswerCardBean> getAnswerCards() { return answerCards; }

    /**
     * All three fields are settable, so callers can build or adjust the result locally.
     */
    public void setAnswerCards(List<AnswerCardBean> answerCards) { this.answerCards = answerCards; }

    public int getError() { return error; }

    public void setError(int error) { this.error = error; }

    public int getRight() { return right; }

    public void setRight(int right) { this.right = right; }
}
