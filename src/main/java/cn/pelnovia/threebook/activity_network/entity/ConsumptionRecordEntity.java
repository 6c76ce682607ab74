/*
 * Read-only record of a score spend, with remark and time strings and an int score, each returned
 * by its getter.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class ConsumptionRecordEntity implements Serializable {
    private String remark;
    private String createTime;
    private int score;

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }
}
