/*
 * Pairs a count with a list of QQuestionBean; num is stored on its own and is not computed from
 * the list's size.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class OrderTestPageBean implements Serializable{
    private int num;
    /**
     * Null until setQQuestionbanks is called.
     */
    private List<QQuestionBean> qQuestionbanks;

    public List<QQuestionBean> getQQuestionbanks() {
        return qQuestionbanks;
    }

    public void setQQuestionbanks(List<QQuestionBean> qQuestionbanks) {
        this.qQuestionbanks = qQuestionbanks;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
