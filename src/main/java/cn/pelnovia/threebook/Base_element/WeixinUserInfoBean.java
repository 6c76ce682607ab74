/*
 * Read-only WeChat user profile: openid, nickname, sex code, headimgurl and unionid, exposed only
 * through getters.
 */
package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

/**
 * WeChat sns/userinfo reply; sex 1 male, 2 female, 0 unknown.
 */
public class WeixinUserInfoBean implements Serializable {
    private String openid;
    private String nickname;
    /**
     * Kept as an int code, so an absent value reads as 0, the same as unknown.
     */
    private int sex;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
