/*
 * Read-only Serializable pair of an id and a name, with no setters.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacherClassByMajorBean implements Serializable {
    private String cuid;
    private String name;

    public String getCuid() { return cuid; }

    public String getName() { return name; }
}
