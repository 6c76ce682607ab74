/*
 * Serializable holder for two lists of QQuestionBean, single and multiple. Each is null until set
 * and kept by reference, so changes to a returned list show here.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class ExerPracticeTestBean implements Serializable {
    private List<QQuestionBean> single;
    private List<QQuestionBean> multiple;

    public List<QQuestionBean> getSingle() {
        return single;
    }

    public void setSingle(List<QQuestionBean> single) {
        this.single = single;
    }

    public List<QQuestionBean> getMultiple() {
        return multiple;
    }

    public void setMultiple(List<QQuestionBean> multiple) {
        this.multiple = multiple;
    }


}
