/*
 * Serializable read-only record of an application time, a takeAmount string, an int status and a
 * remark, all returned exactly as stored.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTXStatusBean implements Serializable {
    private String applicationTime;
    private String remark;
    private int status;
    private String takeAmount;

    public String getApplicationTime() { return applicationTime; }

    public String getRemark() { return remark; }

    public int getStatus() { return status; }

    public String getTakeAmount() { return takeAmount; }
}
