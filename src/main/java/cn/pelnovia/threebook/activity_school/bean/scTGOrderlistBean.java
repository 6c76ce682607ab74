/*
 * Serializable read-only record of an order row: order number and name, nickname, order time text
 * and an amount string, none of which is parsed here.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTGOrderlistBean implements Serializable {
    private String amount;
    private String nickname;
    private String orderName;
    private String orderNo;
    private String orderTime;

    public String getAmount() { return amount; }

    public String getNickname() { return nickname; }

    public String getOrderName() { return orderName; }

    public String getOrderNo() { return orderNo; }

    public String getOrderTime() { return orderTime; }
}
