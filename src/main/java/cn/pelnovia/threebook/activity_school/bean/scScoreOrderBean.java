/*
 * Serializable record holding only a cuid string, readable through its getter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scScoreOrderBean implements Serializable {
    private String cuid;

    public String getCuid() { return cuid; }
}
