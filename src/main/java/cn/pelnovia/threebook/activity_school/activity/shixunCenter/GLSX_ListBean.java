/*
 * Serializable list row with an id, name, creation time and three reserve strings. Callers can
 * change only reserve2 and reserve3.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;

public class GLSX_ListBean implements Serializable {
    private String createTime;
    private String cuid;
    private String name;
    private String reserve1;
    private String reserve2;
    private String reserve3;

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public String getName() { return name; }

    public String getReserve1() { return reserve1; }

    public String getReserve2() { return reserve2; }

    public void setReserve2(String reserve2) { this.reserve2 = reserve2; }

    public String getReserve3() { return reserve3; }

    public void setReserve3(String reserve3) { this.reserve3 = reserve3; }

    @Override
    public String toString() {
        return "GLSX_ListBean{cuid='" + cuid + "', name='" + name + "', reserve2='" + reserve2 + "', reserve3='" + reserve3 + "'}";
    }
}
