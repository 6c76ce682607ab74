/*
 * Serializable order line record with goods id, content, image and price, plus order cuid and
 * number. Content, image and price can be read and set, orderCuid and orderNo can only be set, and
 * goodsId can only be read.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scOrderItemBean implements Serializable {
    private String goodsContent;
    private String goodsId;
    private String goodsImg;
    private double goodsPrice;
    private String orderCuid;
    private String orderNo;

    public String getGoodsContent() { return goodsContent; }

    public void setGoodsContent(String goodsContent) { this.goodsContent = goodsContent; }

    public String getGoodsId() { return goodsId; }

    public String getGoodsImg() { return goodsImg; }

    public void setGoodsImg(String goodsImg) { this.goodsImg = goodsImg; }

    public double getGoodsPrice() { return goodsPrice; }

    public void setGoodsPrice(double goodsPrice) { this.goodsPrice = goodsPrice; }

    public void setOrderCuid(String orderCuid) { this.orderCuid = orderCuid; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
}
