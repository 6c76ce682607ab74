/*
 * Serializable message record filled through setters only: content, current date, fixTop, token,
 * video and messageType strings plus an int isAdmin. It has no getters, so its values are read
 * only by code that reaches the fields directly, such as reflection or serialisation.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scStompMessageSendBean implements Serializable {
    private String content;
    private String currentDate;
    private String fixTop;
    private int isAdmin;
    private String messageType;
    private String token;
    private String video;

    public void setContent(String content) { this.content = content; }

    public void setCurrentDate(String currentDate) { this.currentDate = currentDate; }

    public void setFixTop(String fixTop) { this.fixTop = fixTop; }

    public void setIsAdmin(int isAdmin) { this.isAdmin = isAdmin; }

    public void setMessageType(String messageType) { this.messageType = messageType; }

    public void setToken(String token) { this.token = token; }

    public void setVideo(String video) { this.video = video; }
}
