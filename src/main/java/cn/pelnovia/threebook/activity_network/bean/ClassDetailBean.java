/*
 * Read-only course detail: cuid, name, appImage, the details text, the owner's userCuid, two
 * double prices, and the isbuy and ispro flags kept as ints.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * Course detail; isbuy/ispro are 1 when bought / a member course.
 */
public class ClassDetailBean implements Serializable {
    private String cuid;
    private String name;
    private String appImage;
    private String details;
    private String userCuid;
    /**
     * A double, so a price such as 19.9 may not be held exactly in binary.
     */
    private double price;
    private double currentPrice;
    /**
     * An absent flag reads as 0, the not-bought case.
     */
    private int isbuy;
    private int ispro;

    public String getCuid() {
        return cuid;
    }

    public String getName() {
        return name;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getDetails() {
        return details;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public double getPrice() {
        return price;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public int getIspro() {
        return ispro;
    }
}
