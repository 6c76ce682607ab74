/*
 * Holds a QR code string for a spread link plus a share type int; the int can be changed through
 * its setter but the string cannot.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class PromoteClass_Url_QR_bean implements Serializable {
    private String spreadLinkQrcode;
    /**
     * Reads 0 until it is set.
     */
    private int sharetype;

    public String getSpreadLinkQrcode() {
        return spreadLinkQrcode;
    }

    public int getSharetype() {
        return sharetype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }
}
