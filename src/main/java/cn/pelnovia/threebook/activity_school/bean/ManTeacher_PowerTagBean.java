/*
 * Serializable holder for a single name string, with no setter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacher_PowerTagBean implements Serializable {
    private String name;

    public String getName() { return name; }
}
