/*
 * Read-only friend entry with nickname, phone and head strings, each available only through its
 * getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class TGFriendsListBean implements Serializable {
    private String nickname;
    private String phone;
    private String head;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getHead() {
        return head;
    }
}
