/*
 * Describes one purchase-style record tied to a course: the course and user ids, the user name, an
 * order number, a goods type, a pay amount, a creation time and two free extension Strings. All
 * are plain fields whose getters and setters store and return values unchanged.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scAddGradeClassListItemBean implements Serializable{
    private String courseCuid;
    private String createTime;
    private String cuid;
    /**
     * Free-form String with no meaning assigned here, as is extend2.
     */
    private String extend1;
    private String extend2;
    /**
     * Int code defaulting to 0; the class does not define what each value means.
     */
    private int goodsType;
    private String orderNo;
    /**
     * Held as a double, so an amount such as 0.1 is a binary approximation, and summing many
     * amounts can drift by small fractions.
     */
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
