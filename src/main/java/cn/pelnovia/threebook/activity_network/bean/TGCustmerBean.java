/*
 * Read-only customer entry with a nickname, mobile number and photo string, each available only
 * through its getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class TGCustmerBean implements Serializable {
    private String nickName;
    private String mobile;
    private String photo;

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }
}
