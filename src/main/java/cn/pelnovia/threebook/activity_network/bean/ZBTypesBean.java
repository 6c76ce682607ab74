/*
 * Read-only module entry with an id, a name, an int module type and an image string, each exposed
 * only through a getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ZBTypesBean implements Serializable {
    private String cuid;
    private String moduleName;
    private int moduleType;
    private String image;

    public String getCuid() {
        return cuid;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getImage() {
        return image;
    }
}
