/*
 * Serializable read-only record of a name, reserve1 text and a boolean state; an unassigned state
 * reads false.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scIfHavePermissionBean implements Serializable {
    private String name;
    private String reserve1;
    private boolean state;

    public String getName() { return name; }

    public String getReserve1() { return reserve1; }

    public boolean isState() { return state; }
}
