/*
 * Serializable read-only record of a promoted class: cuid, name, image and three double prices,
 * price, dPrice and indPrice, with no relation between them enforced.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scPromoteClassBean implements Serializable {
    private String cuid;
    private double dPrice;
    private String image;
    private double indPrice;
    private String name;
    private double price;

    public String getCuid() { return cuid; }

    public double getDPrice() { return dPrice; }

    public String getImage() { return image; }

    public double getIndPrice() { return indPrice; }

    public String getName() { return name; }

    public double getPrice() { return price; }
}
