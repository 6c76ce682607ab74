/*
 * Serializable record describing one file resource of a course: ids, title, type and resType, size
 * as text, an md5 string, and serverPath alongside filePath.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scClassZLBean implements Serializable {
    private String courseCuid;
    private String cuid;
    /**
     * filePath is the only field with a setter, so it can be replaced after the record is filled
     * while serverPath cannot.
     */
    private String filePath;
    private String md5;
    private String resType;
    private String serverPath;
    private String size;
    private String title;
    private String type;

    public String getCourseCuid() { return courseCuid; }

    public String getCuid() { return cuid; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getMd5() { return md5; }

    public String getResType() { return resType; }

    public String getServerPath() { return serverPath; }

    public String getSize() { return size; }

    public String getTitle() { return title; }

    public String getType() { return type; }
}
