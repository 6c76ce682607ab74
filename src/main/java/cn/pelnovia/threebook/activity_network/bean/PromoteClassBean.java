/*
 * Read-only course entry for promotion, with an id, name, image and three double amounts, each
 * read through its own getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A course to promote: price, direct (dPrice) and indirect (indPrice) commission.
 */
public class PromoteClassBean implements Serializable {
    private String cuid;
    private String name;
    private String image;
    /**
     * price, dPrice and indPrice are stored and returned as they are; nothing here derives one
     * from another or checks their order.
     */
    private double price;
    private double dPrice;
    private double indPrice;

    public String getCuid() {
        return cuid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getDPrice() {
        return dPrice;
    }

    public double getIndPrice() {
        return indPrice;
    }
}
