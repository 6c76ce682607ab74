/*
 * Mutable order line with goods id, text, image and price. Content, image and price can also be
 * replaced, and the order id and order number can be set but have no getter in this class.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class OrderItemBean implements Serializable {
    private String goodsId;
    private String goodsContent;
    private String goodsImg;
    /**
     * Held as a double, so sums of prices can carry binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double goodsPrice;
    private String orderCuid;
    private String orderNo;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOrderCuid(String orderCuid) {
        this.orderCuid = orderCuid;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
