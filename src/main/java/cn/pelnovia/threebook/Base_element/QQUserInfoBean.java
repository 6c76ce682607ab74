/*
 * Read-only result of a QQ user-info lookup, giving the gender text, the nickname and the
 * figureurl_qq_2 value through getters.
 */
package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

/**
 * QQ get_user_info reply; gender is "男" or "女".
 */
public class QQUserInfoBean implements Serializable {
    private String gender;
    private String nickname;
    private String figureurl_qq_2;

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
