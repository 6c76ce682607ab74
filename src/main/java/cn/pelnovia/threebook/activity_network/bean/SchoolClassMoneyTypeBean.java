/*
 * Holds one record as thirteen private fields with pass-through getters and setters and no
 * validation. spare1 to spare4 are Strings, while spare5 and spare6 are Object, so the last two
 * need a type check before casting.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class SchoolClassMoneyTypeBean implements Serializable {


    /**
     * An int with no bound check, so zero or negative values are stored unchanged.
     */
    private int classNumber;
    private String createTime;
    private String cuid;
    /**
     * An int, so a value with a fractional part cannot be held; it reads 0 until set.
     */
    private int discount;
    /**
     * An int here, while GCTestDetailBean stores its lseq as a double, so moving a value from one
     * to the other needs a conversion.
     */
    private int lseq;
    private String spare1;
    private String spare2;
    private String spare3;
    private String spare4;
    private Object spare5;
    private Object spare6;
    /**
     * An int stored as given; no allowed range is enforced.
     */
    private int state;
    private String userCuid;

    public int getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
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

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getLseq() {
        return lseq;
    }

    public void setLseq(int lseq) {
        this.lseq = lseq;
    }

    public String getSpare1() {
        return spare1;
    }

    public void setSpare1(String spare1) {
        this.spare1 = spare1;
    }

    public String getSpare2() {
        return spare2;
    }

    public void setSpare2(String spare2) {
        this.spare2 = spare2;
    }

    public String getSpare3() {
        return spare3;
    }

    public void setSpare3(String spare3) {
        this.spare3 = spare3;
    }

    public String getSpare4() {
        return spare4;
    }

    public void setSpare4(String spare4) {
        this.spare4 = spare4;
    }

    public Object getSpare5() {
        return spare5;
    }

    public void setSpare5(Object spare5) {
        this.spare5 = spare5;
    }

    public Object getSpare6() {
        return spare6;
    }

    public void setSpare6(Object spare6) {
        this.spare6 = spare6;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }
}
