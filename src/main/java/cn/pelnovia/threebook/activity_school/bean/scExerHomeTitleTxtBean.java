/*
 * Serializable record carrying a single name string, readable through its getter only.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scExerHomeTitleTxtBean implements Serializable {
    private String name;

    public String getName() { return name; }
}
