/*
 * Pairs an int icon id with a title string, both set by the constructor; the icon can be replaced
 * later, but the title cannot.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

/**
 * A menu row: icon resource and title.
 */
public class AdapterBean implements Serializable {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * There is no no-argument constructor, so each instance needs both values up front.
     */
    public AdapterBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
