/*
 * Holds one promotion profile as eighteen private fields with pass-through getters and setters and
 * no logic. completed and invitees are ints and totalAmount is a double. joinTime, spreadType and
 * withdrawableBalance are Object, so readers must check the runtime type before casting.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class PromoteBean implements Serializable {


    /**
     * An int, so it reads 0 until set, and an explicit zero looks the same.
     */
    private int completed;
    private String cuid;
    /**
     * indPromoterCuid and promoterCuid are independent fields; setting one leaves the other
     * unchanged.
     */
    private String indPromoterCuid;
    /**
     * inviteFriendsQRCode and inviteFriendsUrl are separate Strings; nothing here keeps one in
     * step with the other.
     */
    private String inviteFriendsQRCode;
    private String inviteFriendsUrl;
    private int invitees;
    private Object joinTime;
    /**
     * Kept exactly as given; this class does not check its format.
     */
    private String mobile;
    private String name;
    private String nickName;
    private String photo;
    private String promoterCuid;
    private Object spreadType;
    private String superior;
    /**
     * A double, so it reads 0.0 when unset.
     */
    private double totalAmount;
    /**
     * A String even though totalAmount beside it is numeric, so any arithmetic on it needs the
     * caller to parse it, which may fail on non-numeric text.
     */
    private String totalCustomer;
    private String userCuid;
    /**
     * Typed Object, so the value keeps whatever type it was set with; a numeric cast without a
     * type check can throw ClassCastException.
     */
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
