/*
 * Answer-card result whose cards come in a paged PagesDataBaseBean instead of a plain list, next
 * to read-only right and error counts.
 */
package cn.pelnovia.threebook.activity_school.bean;

import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;
import java.io.Serializable;

public class ThreeFlorAnsCard implements Serializable {
    private PagesDataBaseBean<AnswerCardBean> answerCards;
    private int error;
    private int right;

    public PagesDataBaseBean<AnswerCardBean> getAnswerCards() { return answerCards; }

    public int getError() { return error; }

    public int getRight() { return right; }
}
