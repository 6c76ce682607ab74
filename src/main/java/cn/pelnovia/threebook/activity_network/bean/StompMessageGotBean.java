/*
 * Received chat message holding the sender's id, nickname and photo, a message type, content and a
 * date string. Nickname and content have setters, so they can be rewritten in place; the other
 * fields are read-only.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A live chat message; messageType "0" text, otherwise content is an image path.
 */
public class StompMessageGotBean implements Serializable {
    private String userCuid;
    private String nickName;
    private String photo;
    /**
     * This is a String, so the "0" check named in the class comment compares text, not a number.
     */
    private String messageType;
    private String content;
    private String date;

    public String getUserCuid() {
        return userCuid;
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

    public String getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }
}
