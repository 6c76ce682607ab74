/*
 * Serializable pair of an int icon value and a title, both set by the constructor; only the icon
 * can change later, through setIcon.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class AdapterBean implements Serializable {
    private int icon;
    private String title;

    public AdapterBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() { return icon; }

    public void setIcon(int icon) { this.icon = icon; }

    public String getTitle() { return title; }
}
