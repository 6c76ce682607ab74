/*
 * Read-only Serializable list item with an id, name, class, teacher, start time and remark. It
 * also has group and user counts, an integer status and a group string.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class SX_FragmentItem_Bean implements Serializable {
    private String className;
    private String cuid;
    private int groupNum;
    private String name;
    private String onGroup;
    private String remark;
    private String startTime;
    private int status;
    private String teacherName;
    private int userNum;

    public String getClassName() { return className; }

    public String getCuid() { return cuid; }

    public int getGroupNum() { return groupNum; }

    public String getName() { return name; }

    public String getOnGroup() { return onGroup; }

    public String getRemark() { return remark; }

    public String getStartTime() { return startTime; }

    public int getStatus() { return status; }

    public String getTeacherName() { return teacherName; }

    public int getUserNum() { return userNum; }

    /**
     * Prints only cuid, name, onGroup and status, leaving the other six fields out.
     */
    @Override
    public String toString() {
        return "SX_FragmentItem_Bean{cuid='" + cuid + "', name='" + name + "', onGroup='" + onGroup + "', status=" + status + "}";
    }
}
