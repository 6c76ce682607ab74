/*
 * Serializable read-only record of an income entry: amount and commission kept as strings, order
 * name, pay time text and an int type returned without mapping.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTGIncomesBean implements Serializable {
    private String amount;
    private String commission;
    private String orderName;
    private String payTime;
    private int type;

    public String getAmount() { return amount; }

    public String getCommission() { return commission; }

    public String getOrderName() { return orderName; }

    public String getPayTime() { return payTime; }

    public int getType() { return type; }
}
