/*
 * Serializable type entry: cuid has a getter only, while name, an int icon and a selection flag
 * can all be set after creation.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scClassTypeBean implements Serializable {
    private String cuid;
    private int icon;
    private String name;
    private boolean ifselected;

    public String getCuid() { return cuid; }

    public int getIcon() { return icon; }

    public void setIcon(int icon) { this.icon = icon; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public boolean isIfselected() { return ifselected; }

    public void setIfselected(boolean ifselected) { this.ifselected = ifselected; }
}
