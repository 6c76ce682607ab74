/*
 * Resource record in which title, resType and filePath can be both read and set, summary,
 * createTime and lookNum are read-only, and cuid, classCuid, type, size, md5 and serverPath are
 * exposed only through setters.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A class resource.
 */
public class GradeClassBaseBean2 implements Serializable {
    private String cuid;
    private String classCuid;
    private String title;
    private String summary;
    private String createTime;
    /**
     * An int, 0 when absent.
     */
    private int lookNum;
    private String type;
    private String resType;
    /**
     * Kept as a String, not a number of bytes.
     */
    private String size;
    private String md5;
    private String serverPath;
    private String filePath;

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setClassCuid(String classCuid) {
        this.classCuid = classCuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Lets code replace the path after the record is built.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
