/*
 * Serializable record of a named entry with cuid, user name and creation time, all read-only, and
 * a classCuid that callers can also reassign.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scSimaBean implements Serializable {
    private String classCuid;
    private String createTime;
    private String cuid;
    private String name;
    private String userName;

    public String getClassCuid() { return classCuid; }

    public void setClassCuid(String classCuid) { this.classCuid = classCuid; }

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public String getName() { return name; }

    public String getUserName() { return userName; }
}
