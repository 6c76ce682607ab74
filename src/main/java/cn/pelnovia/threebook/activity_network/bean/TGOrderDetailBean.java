/*
 * Read-only goods line of an order, with text, an image and a double price, each returned
 * unchanged by its getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class TGOrderDetailBean implements Serializable {
    private String goodsContent;
    private String goodsImg;
    private double goodsPrice;

    public String getGoodsContent() {
        return goodsContent;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }
}
