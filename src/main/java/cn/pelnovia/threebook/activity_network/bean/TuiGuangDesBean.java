/*
 * Holds a single recruitment description string, returned by its only getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class TuiGuangDesBean implements Serializable {
    private String recruitDescription;

    public String getRecruitDescription() {
        return recruitDescription;
    }
}
