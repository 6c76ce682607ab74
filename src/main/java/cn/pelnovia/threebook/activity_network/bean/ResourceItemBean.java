/*
 * Describes one resource: id, title, summary, type, file path, picture, link, view count, score
 * and share type. Title, type and file path have setters, so they can be rewritten after the
 * object exists; the other fields are read-only.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A resource: resType 1 video, 2 image, 3 PPT, 4 Word, 5 PDF, 6 text, 8 Excel; score is its price in points.
 */
public class ResourceItemBean implements Serializable {
    private String cuid;
    private String title;
    private String summary;
    /**
     * This is a String even though the class comment lists numbers, so checks must compare text,
     * such as "1".equals(resType), rather than use ==.
     */
    private String resType;
    private String filePath;
    private String picUrl;
    private String link;
    private int lookNum;
    /**
     * An int, so it holds whole points only; it reads 0 if never filled.
     */
    private int score;
    private int shareType;

    public String getCuid() {
        return cuid;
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

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }

    public int getLookNum() {
        return lookNum;
    }

    public int getScore() {
        return score;
    }

    public int getShareType() {
        return shareType;
    }
}
