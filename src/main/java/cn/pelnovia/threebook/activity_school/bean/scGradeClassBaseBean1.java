/*
 * Serializable read-only record with cuid, name, start and end times as text, and extend1.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeClassBaseBean1 implements Serializable {
    private String cuid;
    private String endTime;
    /**
     * Initialised to an empty string, so getExtend1 returns non-null unless the field is later
     * overwritten with null.
     */
    private String extend1 = "";
    private String name;
    private String startTime;

    public String getCuid() { return cuid; }

    public String getEndTime() { return endTime; }

    public String getExtend1() { return extend1; }

    public String getName() { return name; }

    public String getStartTime() { return startTime; }
}
