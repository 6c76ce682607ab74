/*
 * Holds one promotion record as plain fields, each reached through a getter and a setter that
 * store and return the value with no checks or conversion. The class implements Serializable and
 * declares no serialVersionUID, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field changes it. Fields typed Object accept any value, so code that
 * reads them has to test or cast the type itself.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scPromoteBean implements Serializable {

    /**
     * completed and invitees are ints, so an unset record reads 0 rather than null, and a caller
     * cannot tell "never set" from a real zero.
     */
    private int completed;
    private String cuid;
    private String indPromoterCuid;
    private String inviteFriendsQRCode;
    private String inviteFriendsUrl;
    private int invitees;
    /**
     * joinTime is typed Object, so whatever is assigned, whether a String, a number or null, comes
     * back unchanged from getJoinTime, and any cast is up to the caller.
     */
    private Object joinTime;
    private String mobile;
    private String name;
    private String nickName;
    private String photo;
    private String promoterCuid;
    private Object spreadType;
    private String superior;
    /**
     * totalAmount is a primitive double that defaults to 0.0; after setTotalAmount(12.5),
     * getTotalAmount() returns 12.5 exactly as stored, with no rounding applied here.
     */
    private double totalAmount;
    /**
     * totalCustomer is a String, unlike the int counts above, so the class does no parsing and any
     * text or null passes through.
     */
    private String totalCustomer;
    private String userCuid;
    private Object withdrawableBalance;

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getIndPromoterCuid() {
        return indPromoterCuid;
    }

    public void setIndPromoterCuid(String indPromoterCuid) {
        this.indPromoterCuid = indPromoterCuid;
    }

    public String getInviteFriendsQRCode() {
        return inviteFriendsQRCode;
    }

    public void setInviteFriendsQRCode(String inviteFriendsQRCode) {
        this.inviteFriendsQRCode = inviteFriendsQRCode;
    }

    public String getInviteFriendsUrl() {
        return inviteFriendsUrl;
    }

    public void setInviteFriendsUrl(String inviteFriendsUrl) {
        this.inviteFriendsUrl = inviteFriendsUrl;
    }

    public int getInvitees() {
        return invitees;
    }

    /**
     * No range check: setInvitees(-3) leaves invitees at -3.
     */
    public void setInvitees(int invitees) {
        this.invitees = invitees;
    }

    public Object getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(Object joinTime) {
        this.joinTime = joinTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPromoterCuid() {
        return promoterCuid;
    }

    public void setPromoterCuid(String promoterCuid) {
        this.promoterCuid = promoterCuid;
    }

    public Object getSpreadType() {
        return spreadType;
    }

    public void setSpreadType(Object spreadType) {
        this.spreadType = spreadType;
    }

    public String getSuperior() {
        return superior;
    }

    public void setSuperior(String superior) {
        this.superior = superior;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalCustomer() {
        return totalCustomer;
    }

    public void setTotalCustomer(String totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }

    public Object getWithdrawableBalance() {
        return withdrawableBalance;
    }

    public void setWithdrawableBalance(Object withdrawableBalance) {
        this.withdrawableBalance = withdrawableBalance;
    }
}
