package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

/**
 * A recharge choice: price in yuan buys integral points; flag marks the selected one.
 */
public class RechargeEntity implements Serializable {
    private int price;
    private int integral;
    private boolean flag;

    public int getPrice() {
        return price;
    }

    public int getIntegral() {
        return integral;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public RechargeEntity(int price, int integral, boolean flag) {
        this.price = price;
        this.integral = integral;
        this.flag = flag;
    }
}
