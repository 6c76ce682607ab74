/*
 * Serializable cart entry with goods cuid, content, image and a double price, all read-only, plus
 * an ifselec flag that callers can set.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scShoppingCart_GoodBean implements Serializable {
    private String goodsContent;
    private String goodsCuid;
    private String goodsImg;
    private double goodsPrice;
    /**
     * Starts false for a newly built instance.
     */
    private boolean ifselec;

    public String getGoodsContent() { return goodsContent; }

    public String getGoodsCuid() { return goodsCuid; }

    public String getGoodsImg() { return goodsImg; }

    public double getGoodsPrice() { return goodsPrice; }

    public boolean isIfselec() { return ifselec; }

    public void setIfselec(boolean ifselec) { this.ifselec = ifselec; }
}
