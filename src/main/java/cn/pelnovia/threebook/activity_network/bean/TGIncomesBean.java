/*
 * Read-only income entry with an order name, a pay time string, amount and commission as doubles,
 * and an int type.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class TGIncomesBean implements Serializable {
    private String orderName;
    private String payTime;
    private double amount;
    /**
     * Stored separately; nothing in this class derives commission from amount.
     */
    private double commission;
    private int type;

    public String getOrderName() {
        return orderName;
    }

    public String getPayTime() {
        return payTime;
    }

    public double getAmount() {
        return amount;
    }

    public double getCommission() {
        return commission;
    }

    public int getType() {
        return type;
    }
}
