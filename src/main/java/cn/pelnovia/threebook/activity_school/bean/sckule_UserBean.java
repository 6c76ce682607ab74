/*
 * Serializable holder of one user's account and profile values: ids, login tokens, int type codes,
 * college, several name fields, contact details, third-party login values, and promoter and status
 * flags. Identity values such as userid, username, mobile and email have getters only. Tokens and
 * editable profile values such as nickname, photo, sex, city and autograph also have setters, so
 * callers can update them on a loaded instance. toString prints only a subset of the fields.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class sckule_UserBean implements Serializable {
    private String userid;
    /**
     * Both tokens have setters, so they can be replaced on an existing instance without rebuilding
     * the object.
     */
    private String token;
    private String refresh_token;
    private int userType;
    private int classType;
    private String college;
    private String collegename;
    private String name;
    private String nickname;
    private String username;
    private String mobile;
    private String photo;
    private String sex;
    private String openid;
    private String thirdlogintype;
    private String identitycard;
    private String email;
    private String city;
    private String autograph;
    /**
     * Held as an int, and its getter and setter use the same int type.
     */
    private int password;
    /**
     * ifpromoter and promotestatu have setters but no getters in this class.
     */
    private boolean ifpromoter;
    /**
     * Boxed Integer, so unlike the int fields it stays null until set.
     */
    private Integer promotestatu;
    private String manjuageName;
    private boolean ifManJuageExit;

    public String getUserid() { return userid; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getRefresh_token() { return refresh_token; }

    public void setRefresh_token(String refresh_token) { this.refresh_token = refresh_token; }

    public int getUserType() { return userType; }

    public int getClassType() { return classType; }

    public String getCollege() { return college; }

    public String getCollegename() { return collegename; }

    public String getName() { return name; }

    public String getNickname() { return nickname; }

    public String getUsername() { return username; }

    public String getMobile() { return mobile; }

    public String getPhoto() { return photo; }

    public String getSex() { return sex; }

    public String getOpenid() { return openid; }

    public String getThirdlogintype() { return thirdlogintype; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public void setPhoto(String photo) { this.photo = photo; }

    public void setSex(String sex) { this.sex = sex; }

    public String getIdentitycard() { return identitycard; }

    public void setIdentitycard(String identitycard) { this.identitycard = identitycard; }

    public String getEmail() { return email; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getAutograph() { return autograph; }

    public void setAutograph(String autograph) { this.autograph = autograph; }

    public int getPassword() { return password; }

    public void setPassword(int password) { this.password = password; }

    public void setIfpromoter(boolean ifpromoter) { this.ifpromoter = ifpromoter; }

    public void setPromotestatu(Integer promotestatu) { this.promotestatu = promotestatu; }

    public String getManjuageName() { return manjuageName; }

    public void setManjuageName(String manjuageName) { this.manjuageName = manjuageName; }

    public boolean isIfManJuageExit() { return ifManJuageExit; }

    public void setIfManJuageExit(boolean ifManJuageExit) { this.ifManJuageExit = ifManJuageExit; }

    @Override
    public String toString() {
        // Only userid, username, name, userType, college, mobile and token appear; every other
        // field is left out of the text.
        return "sckule_UserBean{userid='" + userid + "', username='" + username + "', name='" + name
                + "', userType=" + userType + ", college='" + college + "', mobile='" + mobile + "', token='" + token + "'}";
    }
}
