/*
 * Serializable read-only record of an application time, a takeAmount string and an int status
 * returned as stored.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTGTXHistoryBean implements Serializable {
    private String applicationTime;
    private int status;
    private String takeAmount;

    public String getApplicationTime() { return applicationTime; }

    public int getStatus() { return status; }

    public String getTakeAmount() { return takeAmount; }
}
