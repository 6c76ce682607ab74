/*
 * Read-only Serializable list row whose id, name, picture URL and creation time are all strings.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;

public class GYSX_ListBean implements Serializable {
    private String createTime;
    private String cuid;
    private String name;
    private String picUrl;

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public String getName() { return name; }

    public String getPicUrl() { return picUrl; }
}
