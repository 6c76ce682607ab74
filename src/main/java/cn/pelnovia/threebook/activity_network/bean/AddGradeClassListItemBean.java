/*
 * Holds one list entry as plain mutable state: eleven private fields, each with a getter that
 * returns it and a setter that overwrites it, with no validation or derived values. Nothing is
 * filled in at construction, so String fields read null and numeric ones read zero until a setter
 * or a reflective mapper assigns them.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * Marked Serializable; every field is a String or a primitive, so the whole object serializes as
 * is, and any new field must keep that property.
 */
public class AddGradeClassListItemBean implements Serializable {

    private String courseCuid;
    private String createTime;
    private String cuid;
    private String extend1;
    private String extend2;
    /**
     * Zero both when unset and when explicitly set to zero; the int cannot tell the two apart.
     */
    private int goodsType;
    private String orderNo;
    private double payAmount;
    private String simCuid;
    private String userCuid;
    private String userName;

    public String getCourseCuid() {
        return courseCuid;
    }

    public void setCourseCuid(String courseCuid) {
        this.courseCuid = courseCuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getSimCuid() {
        return simCuid;
    }

    public void setSimCuid(String simCuid) {
        this.simCuid = simCuid;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
