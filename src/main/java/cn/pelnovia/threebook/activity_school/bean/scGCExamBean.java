/*
 * Serializable read-only record of an exam entry: cuid, name, summary, a start time kept as text,
 * and an int examType returned exactly as stored without any mapping.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGCExamBean implements Serializable {
    private String cuid;
    private int examType;
    private String name;
    private String startTime;
    private String summary;

    public String getCuid() { return cuid; }

    public int getExamType() { return examType; }

    public String getName() { return name; }

    public String getStartTime() { return startTime; }

    public String getSummary() { return summary; }
}
