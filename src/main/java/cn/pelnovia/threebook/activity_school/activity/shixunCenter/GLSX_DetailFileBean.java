/*
 * Read-only Serializable pair of a file name and its remarks.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;

public class GLSX_DetailFileBean implements Serializable {
    private String name;
    private String remarks;

    public String getName() { return name; }

    public String getRemarks() { return remarks; }
}
