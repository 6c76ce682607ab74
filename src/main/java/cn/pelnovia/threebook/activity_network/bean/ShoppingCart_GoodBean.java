/*
 * Cart entry whose goods id, text, image and double price are read-only, plus a selected flag that
 * setIfselec can flip.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ShoppingCart_GoodBean implements Serializable {
    private String goodsCuid;
    private String goodsContent;
    private String goodsImg;
    private double goodsPrice;
    /**
     * Starts false on each new object, and nothing else in this class changes it.
     */
    private boolean ifselec;

    public String getGoodsCuid() {
        return goodsCuid;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public boolean isIfselec() {
        return ifselec;
    }

    public void setIfselec(boolean ifselec) {
        this.ifselec = ifselec;
    }
}
