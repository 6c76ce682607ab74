/*
 * Serializable read-only record of a user: cuid, user name, mobile number text and extend1,
 * exposed through getters with no setters.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeClassBaseBean5 implements Serializable {
    private String cuid;
    private String extend1;
    private String mobile;
    private String userName;

    public String getCuid() { return cuid; }

    public String getExtend1() { return extend1; }

    public String getMobile() { return mobile; }

    public String getUserName() { return userName; }
}
