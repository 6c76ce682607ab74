/*
 * Serializable read-only record of content text, creation time, user name and extend1, with no
 * conversion applied by any getter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeClassBaseBean3 implements Serializable {
    private String content;
    private String createTime;
    private String extend1;
    private String userName;

    public String getContent() { return content; }

    public String getCreateTime() { return createTime; }

    public String getExtend1() { return extend1; }

    public String getUserName() { return userName; }
}
