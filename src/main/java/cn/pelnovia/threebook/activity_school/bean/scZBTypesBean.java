/*
 * Serializable read-only holder of an id, an image string, a module name and an int module type;
 * it has no setters or constructor, so fields keep defaults unless filled by deserialization or
 * reflection.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scZBTypesBean implements Serializable {
    private String cuid;
    private String image;
    private String moduleName;
    private int moduleType;

    public String getCuid() { return cuid; }

    public String getImage() { return image; }

    public String getModuleName() { return moduleName; }

    public int getModuleType() { return moduleType; }
}
