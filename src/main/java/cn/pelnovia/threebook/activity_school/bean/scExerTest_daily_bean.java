/*
 * Serializable record of a named entry with a cuid, a creation time as text and an int count;
 * every field is read-only through getters.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scExerTest_daily_bean implements Serializable {
    private int count;
    private String createTime;
    private String cuid;
    private String name;

    public int getCount() { return count; }

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public String getName() { return name; }
}
