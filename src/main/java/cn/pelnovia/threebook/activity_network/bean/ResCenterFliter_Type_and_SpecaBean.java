/*
 * Read-only id and name pair; each value is returned by its getter and never set within this
 * class.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ResCenterFliter_Type_and_SpecaBean implements Serializable {
    private String cuid;
    private String name;

    public String getCuid() {
        return cuid;
    }

    public String getName() {
        return name;
    }
}
