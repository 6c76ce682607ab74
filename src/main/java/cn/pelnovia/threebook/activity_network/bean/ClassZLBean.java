/*
 * Read-only record of a course file, with type, resType, size and md5 as Strings and a serverPath.
 * filePath is the only settable field, so code can store a path after loading.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A course material file; download 1 allows downloading.
 */
public class ClassZLBean implements Serializable {
    private String cuid;
    private String courseCuid;
    private String title;
    private String type;
    private String resType;
    private String size;
    /**
     * Kept as received text; this class does not check it.
     */
    private String md5;
    private String serverPath;
    private String filePath;
    /**
     * 0 when absent, so only an explicit 1 allows downloading.
     */
    private int download;

    public String getCuid() {
        return cuid;
    }

    public String getCourseCuid() {
        return courseCuid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getResType() {
        return resType;
    }

    public String getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getServerPath() {
        return serverPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getDownload() {
        return download;
    }
}
