/*
 * Serializable record of a class file resource. classCuid, cuid, md5, serverPath, size and type
 * have setters but no getters, so they are write-only through this class, while title, filePath
 * and resType can be both set and read.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeClassBaseBean2 implements Serializable {
    private String classCuid;
    private String createTime;
    private String cuid;
    private String filePath;
    /**
     * lookNum, summary and createTime have getters only, so they cannot be changed through this
     * class after the record is filled.
     */
    private int lookNum;
    private String md5;
    private String resType;
    private String serverPath;
    private String size;
    private String summary;
    private String title;
    private String type;

    public void setClassCuid(String classCuid) { this.classCuid = classCuid; }

    public String getCreateTime() { return createTime; }

    public void setCuid(String cuid) { this.cuid = cuid; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public int getLookNum() { return lookNum; }

    public void setMd5(String md5) { this.md5 = md5; }

    public String getResType() { return resType; }

    public void setResType(String resType) { this.resType = resType; }

    public void setServerPath(String serverPath) { this.serverPath = serverPath; }

    public void setSize(String size) { this.size = size; }

    public String getSummary() { return summary; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void setType(String type) { this.type = type; }
}
