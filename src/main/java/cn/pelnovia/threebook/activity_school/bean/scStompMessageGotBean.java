/*
 * Serializable message record with content, date, messageType, nickName, photo and userCuid
 * strings. Content and nickName have setters and can be replaced after the message is filled,
 * while the other four are read-only.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scStompMessageGotBean implements Serializable {
    private String content;
    private String date;
    private String messageType;
    private String nickName;
    private String photo;
    private String userCuid;

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getDate() { return date; }

    public String getMessageType() { return messageType; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getPhoto() { return photo; }

    public String getUserCuid() { return userCuid; }
}
