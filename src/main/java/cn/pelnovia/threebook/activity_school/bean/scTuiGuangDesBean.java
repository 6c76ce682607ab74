/*
 * Serializable record carrying a single recruitDescription string, readable only through its
 * getter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTuiGuangDesBean implements Serializable {
    private String recruitDescription;

    public String getRecruitDescription() { return recruitDescription; }
}
