/*
 * Serializable read-only record of goods content, image and price, with the price held as a string
 * rather than a number.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTGOrderDetailBean implements Serializable {
    private String goodsContent;
    private String goodsImg;
    private String goodsPrice;

    public String getGoodsContent() { return goodsContent; }

    public String getGoodsImg() { return goodsImg; }

    public String getGoodsPrice() { return goodsPrice; }
}
