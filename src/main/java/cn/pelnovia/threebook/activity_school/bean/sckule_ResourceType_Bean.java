/*
 * Serializable read-only pair of an id string and a name, with getters and no setters.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class sckule_ResourceType_Bean implements Serializable {
    private String cuid;
    private String name;

    public String getCuid() { return cuid; }

    public String getName() { return name; }
}
