/*
 * Fully mutable Serializable filter entry: name, tag and title strings plus an ifsele selection
 * flag, each with a getter and setter, so callers build and toggle entries directly.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scResCenterFliterBean implements Serializable {
    private String name;
    private String tag;
    private String title;
    /**
     * Starts false on a newly built instance.
     */
    private boolean ifsele;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public boolean isIfsele() { return ifsele; }

    public void setIfsele(boolean ifsele) { this.ifsele = ifsele; }
}
