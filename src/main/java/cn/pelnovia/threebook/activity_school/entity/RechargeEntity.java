/*
 * Serializable option holding an int price, an int integral amount and a boolean flag, all set by
 * the constructor; only flag can change afterwards, through setFlag.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class RechargeEntity implements Serializable {
    private int price;
    private int integral;
    private boolean flag;

    public RechargeEntity(int price, int integral, boolean flag) {
        this.price = price;
        this.integral = integral;
        this.flag = flag;
    }

    public int getPrice() { return price; }

    public int getIntegral() { return integral; }

    public boolean isFlag() { return flag; }

    public void setFlag(boolean flag) { this.flag = flag; }
}
