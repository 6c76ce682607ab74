/*
 * Outgoing chat message built only through setters: token, video, message type, content, current
 * date, a fixTop string and an admin int. There are no getters, so code outside this class can
 * read the values only through serialization or reflection.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class StompMessageSendBean implements Serializable {
    private String token;
    private String video;
    private String messageType;
    private String content;
    private String currentDate;
    private String fixTop;
    /**
     * Reads 0 until setIsAdmin is called.
     */
    private int isAdmin;

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setFixTop(String fixTop) {
        this.fixTop = fixTop;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
