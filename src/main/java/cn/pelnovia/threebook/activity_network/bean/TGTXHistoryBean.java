/*
 * Read-only withdrawal entry with an amount, an application time string and an int status.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A cash withdrawal; status 1 applied, 2 paid, 3 refused.
 */
public class TGTXHistoryBean implements Serializable {
    private double takeAmount;
    private String applicationTime;
    /**
     * Reads 0 if never filled, which matches none of the three codes in the class comment.
     */
    private int status;

    public double getTakeAmount() {
        return takeAmount;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public int getStatus() {
        return status;
    }
}
