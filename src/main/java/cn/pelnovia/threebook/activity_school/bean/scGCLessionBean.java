/*
 * Serializable read-only record of a lesson entry: cuid and courseCuid, name and aliasName, a
 * thumbnail and a creation time.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGCLessionBean implements Serializable {
    private String aliasName;
    private String courseCuid;
    private String createTime;
    private String cuid;
    /**
     * duration is held as text, so any arithmetic on it needs parsing by the caller.
     */
    private String duration;
    private String name;
    private String thumbnail;

    public String getAliasName() { return aliasName; }

    public String getCourseCuid() { return courseCuid; }

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public String getDuration() { return duration; }

    public String getName() { return name; }

    public String getThumbnail() { return thumbnail; }
}
