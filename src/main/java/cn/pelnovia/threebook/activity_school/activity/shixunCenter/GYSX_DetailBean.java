/*
 * Detail record with an id, name, picture URL, remark and creation time. It also holds a list of
 * attached files, each a name and URL pair.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;
import java.util.List;

public class GYSX_DetailBean implements Serializable {
    private String createTime;
    private String cuid;
    /**
     * Null until filled, so callers that iterate it must check first.
     */
    private List<FileListBean> fileList;
    private String name;
    private String picUrl;
    private String remark;

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public List<FileListBean> getFileList() { return fileList; }

    public String getName() { return name; }

    public String getPicUrl() { return picUrl; }

    public String getRemark() { return remark; }

    /**
     * Must be Serializable too. Serializing the outer bean writes every list element, and a
     * non-serializable element would make that fail.
     */
    public static class FileListBean implements Serializable {
        private String fileName;
        private String fileUrl;

        public String getFileName() { return fileName; }

        public String getFileUrl() { return fileUrl; }

        /**
         * The URL is the only writable field, so callers can replace it after loading.
         */
        public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    }
}
