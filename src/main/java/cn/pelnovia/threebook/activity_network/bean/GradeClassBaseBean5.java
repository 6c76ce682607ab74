/*
 * Read-only member record holding an id, a user name, a mobile number and one extra string, with
 * getters only and no way to set them.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class GradeClassBaseBean5 implements Serializable {
    private String cuid;
    private String userName;
    private String mobile;
    private String extend1;

    public String getCuid() {
        return cuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getExtend1() {
        return extend1;
    }
}
