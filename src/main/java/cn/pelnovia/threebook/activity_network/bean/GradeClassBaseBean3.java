/*
 * Read-only entry of a userName, createTime, content text and an extend1 String, exposed through
 * getters only.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class GradeClassBaseBean3 implements Serializable {
    private String userName;
    private String createTime;
    private String content;
    private String extend1;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getExtend1() {
        return extend1;
    }
}
