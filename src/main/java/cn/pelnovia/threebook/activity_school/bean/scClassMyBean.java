/*
 * Serializable record of one class entry with ids, name, summary, thumbnail, creation time and an
 * int progress, all read-only, plus a selected flag that is its only mutable field.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scClassMyBean implements Serializable {
    private String courseCuid;
    private String createTime;
    private String cuid;
    private String name;
    private int progress;
    private String summary;
    private String thumbnail;
    /**
     * Starts false for a newly built instance and changes only through setSelected.
     */
    private boolean selected;

    public String getCourseCuid() { return courseCuid; }

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public String getName() { return name; }

    public int getProgress() { return progress; }

    public String getSummary() { return summary; }

    public String getThumbnail() { return thumbnail; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
