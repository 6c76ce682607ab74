/*
 * Holds one detail record (id, icon, name, operating instruction, video, picture and update time)
 * as a Serializable value object. Only the instruction and video have setters; nothing in the
 * class assigns the other fields, so they stay null unless filled some other way.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;

public class FZSX_DetailBean implements Serializable {
    private String cuid;
    private String icon;
    private String name;
    private String operateInstruction;
    private String operateVideo;
    private String picture;
    private String updateTime;

    public String getCuid() { return cuid; }

    public String getIcon() { return icon; }

    public String getName() { return name; }

    public String getOperateInstruction() { return operateInstruction; }

    public void setOperateInstruction(String operateInstruction) { this.operateInstruction = operateInstruction; }

    public String getOperateVideo() { return operateVideo; }

    public void setOperateVideo(String operateVideo) { this.operateVideo = operateVideo; }

    public String getPicture() { return picture; }

    public String getUpdateTime() { return updateTime; }
}
