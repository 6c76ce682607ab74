/*
 * Serializable holder for a single spare1 string, with no setter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ScManZhengShuBean implements Serializable {
    private String spare1;

    public String getSpare1() { return spare1; }
}
