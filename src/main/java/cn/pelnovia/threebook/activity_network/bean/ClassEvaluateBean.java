/*
 * Read-only evaluation entry: the userName, a createTime String and the content text, through
 * getters only.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ClassEvaluateBean implements Serializable {
    private String userName;
    private String createTime;
    private String content;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
