/*
 * Serializable holder for a single school logo string, with no setter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class AllSchoolsBean implements Serializable {
    private String schoolLogo;

    public String getSchoolLogo() { return schoolLogo; }
}
