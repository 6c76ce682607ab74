/*
 * Mutable filter option with a title, name, tag and selected flag. Every field has both a getter
 * and a setter, so the flag can be flipped in place.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ResCenterFliterBean implements Serializable {
    private String title;
    private String name;
    private String tag;
    /**
     * Starts false, and only setIfsele changes it.
     */
    private boolean ifsele;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }
}
