/*
 * Read-only teacher entry holding an icon name, an icon URL and remark text, each returned
 * unchanged by its getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class TeacherDeatilBean implements Serializable {
    private String icoName;
    private String icoUrl;
    private String remark;

    public String getIcoName() {
        return icoName;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public String getRemark() {
        return remark;
    }
}
