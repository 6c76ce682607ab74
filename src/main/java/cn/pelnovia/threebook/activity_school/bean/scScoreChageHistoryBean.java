/*
 * Serializable read-only record of one score change: an int score, a remark and a creation time
 * kept as text.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scScoreChageHistoryBean implements Serializable {
    private String createTime;
    private String remark;
    private int score;

    public String getCreateTime() { return createTime; }

    public String getRemark() { return remark; }

    public int getScore() { return score; }
}
