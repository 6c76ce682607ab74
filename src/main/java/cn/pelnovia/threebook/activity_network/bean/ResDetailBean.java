package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A resource with the buy state of the user (isBuy 1 = bought).
 */
public class ResDetailBean implements Serializable {
    private int isBuy;
    private ResourceItemBean share;

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public ResourceItemBean getShare() {
        return share;
    }

    public void setShare(ResourceItemBean share) {
        this.share = share;
    }
}
