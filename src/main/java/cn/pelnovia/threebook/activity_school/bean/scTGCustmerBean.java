/*
 * Serializable read-only record of a mobile number, nick name and photo reference, all strings
 * returned as stored.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scTGCustmerBean implements Serializable {
    private String mobile;
    private String nickName;
    private String photo;

    public String getMobile() { return mobile; }

    public String getNickName() { return nickName; }

    public String getPhoto() { return photo; }
}
