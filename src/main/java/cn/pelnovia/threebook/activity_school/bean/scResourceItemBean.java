/*
 * Serializable resource record with ids, title, summary, source, link, picture URL, spare3,
 * resType, a file path and an int lookNum; only title, resType and filePath can be replaced
 * through setters.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scResourceItemBean implements Serializable {
    private String cuid;
    private String filePath;
    private String link;
    private int lookNum;
    private String picUrl;
    private String resType;
    private String source;
    private String spare3;
    private String summary;
    private String title;

    public String getCuid() { return cuid; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getLink() { return link; }

    public int getLookNum() { return lookNum; }

    public String getPicUrl() { return picUrl; }

    public String getResType() { return resType; }

    public void setResType(String resType) { this.resType = resType; }

    public String getSource() { return source; }

    public String getSpare3() { return spare3; }

    public String getSummary() { return summary; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    /**
     * Prints only cuid, title, resType and filePath; a null field appears as the text null, so
     * cuid "a1" with nothing else set gives scResourceItemBean{cuid='a1', title='null',
     * resType='null', filePath='null'}.
     */
    @Override
    public String toString() {
        return "scResourceItemBean{cuid='" + cuid + "', title='" + title + "', resType='" + resType + "', filePath='" + filePath + "'}";
    }
}
