/*
 * Serializable read-only record of ids, a name, details text, an image reference, a price and two
 * int flags; it has no setters, so callers can only read the values once the object is filled.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scClassDetailBean implements Serializable {
    private String appImage;
    private String courseCuid;
    private String cuid;
    private double currentPrice;
    private String details;
    /**
     * isbuy and ispro are plain ints returned unchanged; when never assigned they read 0.
     */
    private int isbuy;
    private int ispro;
    private String name;
    private String userCuid;

    public String getAppImage() { return appImage; }

    public String getCourseCuid() { return courseCuid; }

    public String getCuid() { return cuid; }

    public double getCurrentPrice() { return currentPrice; }

    public String getDetails() { return details; }

    public int getIsbuy() { return isbuy; }

    public int getIspro() { return ispro; }

    public String getName() { return name; }

    public String getUserCuid() { return userCuid; }
}
