/*
 * Serializable record of a spreadLinkQrcode string and an int sharetype; only sharetype has a
 * setter, so it is the one value callers can change.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scPromoteClass_Url_QR_bean implements Serializable {
    private int sharetype;
    private String spreadLinkQrcode;

    public int getSharetype() { return sharetype; }

    public void setSharetype(int sharetype) { this.sharetype = sharetype; }

    public String getSpreadLinkQrcode() { return spreadLinkQrcode; }
}
