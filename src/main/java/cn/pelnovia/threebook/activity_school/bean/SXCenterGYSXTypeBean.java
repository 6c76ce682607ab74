/*
 * Describes one type entry by cuid, name and jobsUrl, all Strings held and returned unchanged.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class SXCenterGYSXTypeBean implements Serializable{
    private String cuid;
    /**
     * Kept as a plain String; the class does not check or parse it as a URL.
     */
    private String jobsUrl;
    private String name;

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getJobsUrl() {
        return jobsUrl;
    }

    public void setJobsUrl(String jobsUrl) {
        this.jobsUrl = jobsUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
