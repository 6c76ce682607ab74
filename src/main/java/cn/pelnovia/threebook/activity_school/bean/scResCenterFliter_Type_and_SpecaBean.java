/*
 * Serializable filter option record: cuid is read-only, while name, an int icon and an int
 * initpostion can be set after creation.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scResCenterFliter_Type_and_SpecaBean implements Serializable {
    private String cuid;
    private int icon;
    /**
     * Stored and returned unchanged; an unassigned value reads 0.
     */
    private int initpostion;
    private String name;

    public String getCuid() { return cuid; }

    public int getIcon() { return icon; }

    public void setIcon(int icon) { this.icon = icon; }

    public int getInitpostion() { return initpostion; }

    public void setInitpostion(int initpostion) { this.initpostion = initpostion; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
}
