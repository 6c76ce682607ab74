/*
 * Course list entry whose cuid, texts and currentPrice are read-only, while classtypeid, classnum
 * and discount have setters, so a screen can fill in purchase choices on an item after loading it.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A course in a list; classtypeid, classnum and discount (percent) describe a class purchase.
 */
public class ClassItemBean implements Serializable {
    private String cuid;
    private String name;
    private String summary;
    private String thumbnail;
    private double currentPrice;
    private String classtypeid;
    /**
     * 0 until it is set.
     */
    private int classnum;
    /**
     * An int, so fractional percents cannot be held; 0 when never set.
     */
    private int discount;

    public String getCuid() {
        return cuid;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getClasstypeid() {
        return classtypeid;
    }

    public void setClasstypeid(String classtypeid) {
        this.classtypeid = classtypeid;
    }

    public int getClassnum() {
        return classnum;
    }

    public void setClassnum(int classnum) {
        this.classnum = classnum;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
}
