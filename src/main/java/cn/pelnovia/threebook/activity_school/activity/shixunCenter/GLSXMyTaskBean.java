/*
 * A Serializable record for one task row, holding the exam name and id, case-model text, and start
 * and end times, all as strings. sxGLSXMyTaskAdapter shows the exam name, uses the case models as
 * the description, and builds the time range shown on the row.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;

public class GLSXMyTaskBean implements Serializable{

    private String caseModels;
    private String endTime;
    private String examCuid;
    private String examName;
    /**
     * Stored as raw text. sxGLSXMyTaskAdapter cuts the start and end times to their first 16
     * characters for display.
     */
    private String startTime;

    public String getCaseModels() {
        return caseModels;
    }

    public void setCaseModels(String caseModels) {
        this.caseModels = caseModels;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExamCuid() {
        return examCuid;
    }

    public void setExamCuid(String examCuid) {
        this.examCuid = examCuid;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
