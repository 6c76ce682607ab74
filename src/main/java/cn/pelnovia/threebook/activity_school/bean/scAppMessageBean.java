/*
 * Holds one app message with its title, content, push time and read state, plus a selection flag,
 * ifsele, kept apart from the message data.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scAppMessageBean implements Serializable{

    private String content;
    private String cuid;
    private String pushTime;
    /**
     * Int read marker defaulting to 0; this class does not say which value means read.
     */
    private int readIs;
    private String title;

    /**
     * Package-private unlike the other fields, and false on each new instance.
     */
    boolean ifsele;

    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getReadIs() {
        return readIs;
    }

    public void setReadIs(int readIs) {
        this.readIs = readIs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
