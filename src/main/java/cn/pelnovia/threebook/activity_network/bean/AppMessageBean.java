/*
 * Carries one message as mutable fields with plain getters and setters and no logic; unset String
 * fields read null.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class AppMessageBean implements Serializable {


    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * without isIfsele or setIfsele; it starts false.
     */
    boolean ifsele;
    private String title;
    private String cuid;
    private String pushTime;
    /**
     * An int rather than a boolean, so it reads 0 until set and keeps any int value it is given.
     */
    private int readIs;
    private String content;




    public boolean isIfsele() {
        return ifsele;
    }

    public void setIfsele(boolean ifsele) {
        this.ifsele = ifsele;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
