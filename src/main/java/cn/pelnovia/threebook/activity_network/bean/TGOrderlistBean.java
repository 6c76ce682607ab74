/*
 * Read-only order summary with an order number, name, time string, buyer nickname and a double
 * amount.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class TGOrderlistBean implements Serializable {
    private String orderNo;
    private String orderName;
    private String orderTime;
    private String nickname;
    /**
     * A double, so an amount such as 19.9 is held only approximately and should be formatted
     * before display.
     */
    private double amount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getNickname() {
        return nickname;
    }

    public double getAmount() {
        return amount;
    }
}
