/*
 * Read-only latest withdrawal with an amount, application time, status and remark string, each
 * available only through a getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * The latest withdrawal; status 1 applied, 2 paid, 3 refused (remark gives why).
 */
public class TXStatusBean implements Serializable {
    private double takeAmount;
    private String applicationTime;
    private int status;
    /**
     * Reads null when never filled, so code that shows it for status 3 must allow for null.
     */
    private String remark;

    public double getTakeAmount() {
        return takeAmount;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
