/*
 * Holds a promotion code and a QR code string as read-only values, plus a share type int that
 * callers may overwrite with setSharetype.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class Promote_ShopFriendsInvent_Bean implements Serializable {
    private String promotionCode;
    private String qrcode;
    /**
     * Reads 0 until setSharetype is called.
     */
    private int sharetype;

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getSharetype() {
        return sharetype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }
}
