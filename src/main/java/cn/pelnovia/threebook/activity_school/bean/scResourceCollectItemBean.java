/*
 * Serializable read-only record of a collected resource: its cuid, courseCuid, resName, fileType
 * and picUrl, all strings returned as stored.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scResourceCollectItemBean implements Serializable {
    private String courseCuid;
    private String cuid;
    private String fileType;
    private String picUrl;
    private String resName;

    public String getCourseCuid() { return courseCuid; }

    public String getCuid() { return cuid; }

    public String getFileType() { return fileType; }

    public String getPicUrl() { return picUrl; }

    public String getResName() { return resName; }
}
