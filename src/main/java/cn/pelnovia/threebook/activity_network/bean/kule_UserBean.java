/*
 * Holds a user's profile and session: ids, contact and identity data, profile text, third-party
 * login data, access and refresh tokens, a password flag and promoter state. Every field except
 * userid, username, mobile and email has a setter, so the profile and tokens can be updated in
 * place on one shared object. toString renders only a subset of the fields.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * The signed-in network user; password 1 when a password is set; promotestatu -1 until the promoter status is fetched.
 */
public class kule_UserBean implements Serializable {
    private String userid;
    private String username;
    private String nickname;
    private String mobile;
    private String email;
    private String identitycard;
    private String photo;
    private String sex;
    private String city;
    private String college;
    private String autograph;
    private String qq;
    private String wechat;
    private String openid;
    private String thirdlogintype;
    /**
     * token and refresh_token have separate setters, so updating one leaves the other unchanged;
     * code that replaces both must call both setters.
     */
    private String token;
    private String refresh_token;
    /**
     * An int flag, not the password itself; it starts at 0, so a new object reads as having no
     * password until setPassword(1) is called.
     */
    private int password;
    /**
     * Starts false and is independent of promotestatu; setting one leaves the other as it was.
     */
    private boolean ifpromoter;
    /**
     * The -1 initializer runs for each object built through a constructor. Java deserialization of
     * a Serializable class does not run that class's field initializers, so a deserialized object
     * instead carries the stored value.
     */
    private int promotestatu = -1;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentitycard() {
        return identitycard;
    }

    public void setIdentitycard(String identitycard) {
        this.identitycard = identitycard;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getThirdlogintype() {
        return thirdlogintype;
    }

    public void setThirdlogintype(String thirdlogintype) {
        this.thirdlogintype = thirdlogintype;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public boolean isIfpromoter() {
        return ifpromoter;
    }

    public void setIfpromoter(boolean ifpromoter) {
        this.ifpromoter = ifpromoter;
    }

    public int getPromotestatu() {
        return promotestatu;
    }

    public void setPromotestatu(int promotestatu) {
        this.promotestatu = promotestatu;
    }

    /**
     * Joins userid, username, nickname, mobile, token, ifpromoter and promotestatu into one
     * string, and null fields print as null, for example userid='null'. email, refresh_token and
     * the other fields are left out.
     */
    @Override
    public String toString() {
        return "kule_UserBean{userid='" + userid + "', username='" + username + "', nickname='" + nickname + "', mobile='" + mobile
                + "', token='" + token + "', ifpromoter=" + ifpromoter + ", promotestatu=" + promotestatu + "}";
    }
}
