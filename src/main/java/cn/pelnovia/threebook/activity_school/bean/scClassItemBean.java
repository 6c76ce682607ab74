/*
 * Serializable record for one entry of a class list: ids, name, summary, thumbnail, extend4 text,
 * a double price and two int counts. Only classnum, classtypeid and discount have setters, so only
 * those three can be changed after the object is filled.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scClassItemBean implements Serializable {
    private int classnum;
    private String classtypeid;
    private String cuid;
    private double currentPrice;
    /**
     * discount is an int and currentPrice a double; nothing here links them, so a caller that
     * wants a discounted figure must compute it.
     */
    private int discount;
    private String extend4;
    private String name;
    private String summary;
    private String thumbnail;

    public int getClassnum() { return classnum; }

    public void setClassnum(int classnum) { this.classnum = classnum; }

    public String getClasstypeid() { return classtypeid; }

    public void setClasstypeid(String classtypeid) { this.classtypeid = classtypeid; }

    public String getCuid() { return cuid; }

    public double getCurrentPrice() { return currentPrice; }

    public int getDiscount() { return discount; }

    public void setDiscount(int discount) { this.discount = discount; }

    public String getExtend4() { return extend4; }

    public String getName() { return name; }

    public String getSummary() { return summary; }

    public String getThumbnail() { return thumbnail; }
}
