/*
 * Serializable holder for one download entry: display name, date string, progress, file path, a
 * selection flag and the FileDownloader instance attached to it.
 */
package cn.pelnovia.threebook.activity_school.activity.extension;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.Serializable;

public class scDownloadFileBean implements Serializable {
    private String Name;
    private String downdate;
    /**
     * Stored exactly as set; no range is enforced here.
     */
    private int progress;
    private String path;
    /**
     * False until setIfchecked is called.
     */
    private boolean ifchecked;
    private FileDownloader downloader;

    public FileDownloader getDownloader() {
        return downloader;
    }

    public void setDownloader(FileDownloader downloader) {
        this.downloader = downloader;
    }

    public boolean isIfchecked() {
        return ifchecked;
    }

    public void setIfchecked(boolean ifchecked) {
        this.ifchecked = ifchecked;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // Assigns the capitalised field Name, which getName returns.
        Name = name;
    }

    public String getDowndate() {
        return downdate;
    }

    public void setDowndate(String downdate) {
        this.downdate = downdate;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
