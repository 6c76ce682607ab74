/*
 * Read-only id and name pair; each value is returned by a getter and never set here.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class kule_ResourceType_Bean implements Serializable {
    private String cuid;
    private String name;

    public String getCuid() {
        return cuid;
    }

    public String getName() {
        return name;
    }
}
