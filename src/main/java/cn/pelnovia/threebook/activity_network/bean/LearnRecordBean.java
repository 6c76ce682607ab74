/*
 * Holds one learning record; every field is package-private, so classes in this package can read
 * or write them without the accessors. No method converts between learnTime and learnTimeStr, so
 * the two can disagree.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LearnRecordBean implements Serializable {
    String cuid;
    String resourceCuid;
    String updateTime;
    String userCuid;
    /**
     * The int fields isdel and source start at 0 until set.
     */
    int isdel;
    int source;
    /**
     * BigDecimal keeps the decimal value exactly as set; it starts null, not zero.
     */
    BigDecimal percentage;
    String learnTimeStr;
    /**
     * A boxed Long, so getLearnTime can return null, and unboxing that into a long throws
     * NullPointerException.
     */
    Long learnTime;

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getResourceCuid() {
        return resourceCuid;
    }

    public void setResourceCuid(String resourceCuid) {
        this.resourceCuid = resourceCuid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public String getLearnTimeStr() {
        return learnTimeStr;
    }

    public void setLearnTimeStr(String learnTimeStr) {
        this.learnTimeStr = learnTimeStr;
    }

    public Long getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(Long learnTime) {
        this.learnTime = learnTime;
    }
}
