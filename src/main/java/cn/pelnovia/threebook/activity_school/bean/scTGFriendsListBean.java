/*
 * Serializable read-only record of a head image reference, nickname and phone string, exposed
 * through getters with no setters.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTGFriendsListBean implements Serializable {
    private String head;
    private String nickname;
    private String phone;

    public String getHead() { return head; }

    public String getNickname() { return nickname; }

    public String getPhone() { return phone; }
}
