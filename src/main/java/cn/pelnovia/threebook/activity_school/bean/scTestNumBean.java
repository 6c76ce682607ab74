/*
 * Serializable pair of int counters, current and total; nothing here keeps current within total.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTestNumBean implements Serializable {
    private int current;
    private int total;

    public int getCurrent() { return current; }

    public int getTotal() { return total; }
}
