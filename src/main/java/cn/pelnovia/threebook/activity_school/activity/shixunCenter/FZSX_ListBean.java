/*
 * Read-only Serializable list row with an id, name, thumbnail, update time, version and a bought
 * flag held as a string.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;

public class FZSX_ListBean implements Serializable {
    private String cuid;
    /**
     * Starts as an empty string rather than null, so getIsBuy returns "" when nothing was filled
     * in.
     */
    private String isBuy = "";
    private String name;
    private String thumbnail;
    private String updateTime;
    private String version;

    public String getCuid() { return cuid; }

    public String getIsBuy() { return isBuy; }

    public String getName() { return name; }

    public String getThumbnail() { return thumbnail; }

    public String getUpdateTime() { return updateTime; }

    public String getVersion() { return version; }
}
