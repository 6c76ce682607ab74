/*
 * Read-only saved resource entry with an id, name, file type and picture URL; the file type is a
 * String, not a numeric code.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ResourceCollectItemBean implements Serializable {
    private String cuid;
    private String resName;
    private String fileType;
    private String picUrl;

    public String getCuid() {
        return cuid;
    }

    public String getResName() {
        return resName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
