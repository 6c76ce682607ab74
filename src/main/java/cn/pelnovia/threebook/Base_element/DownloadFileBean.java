/*
 * Serializable record of one download: its name, date text, progress, file path and a checked
 * flag, each with a getter and setter. It also carries a FileDownloader reference that callers set
 * and read back.
 */
package cn.pelnovia.threebook.Base_element;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.Serializable;

public class DownloadFileBean implements Serializable {
    private String Name;
    private String downdate;
    private int progress;
    private String path;
    private boolean ifchecked;

    public FileDownloader getDownloader() {
        return downloader;
    }

    public void setDownloader(FileDownloader downloader) {
        this.downloader = downloader;
    }

    private FileDownloader downloader;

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

    /**
     * Stored as given; no range is enforced.
     */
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
