/*
 * Serializable record of content, creation time and user name, all strings returned by getters,
 * with no parsing of the time text.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scClassEvaluateBean implements Serializable {
    private String content;
    private String createTime;
    private String userName;

    public String getContent() { return content; }

    public String getCreateTime() { return createTime; }

    public String getUserName() { return userName; }
}
