/*
 * Read-only Serializable sign-in entry with a creation time string and a day count.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManSignListBean implements Serializable {
    private String createTime;
    private int day;

    public String getCreateTime() { return createTime; }

    public int getDay() { return day; }
}
