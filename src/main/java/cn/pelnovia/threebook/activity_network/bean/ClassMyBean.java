/*
 * Course from the user's own list: read-only course fields plus an int progress and a selected
 * flag. The flag is the only mutable field, and a list can toggle it through setSelected.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ClassMyBean implements Serializable {
    private String cuid;
    private String courseCuid;
    private String name;
    private String summary;
    private String thumbnail;
    /**
     * Kept as the received String and not parsed into a date.
     */
    private String createTime;
    /**
     * No range is enforced here; 0 when absent.
     */
    private int progress;
    private boolean selected;

    public String getCuid() {
        return cuid;
    }

    public String getCourseCuid() {
        return courseCuid;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
