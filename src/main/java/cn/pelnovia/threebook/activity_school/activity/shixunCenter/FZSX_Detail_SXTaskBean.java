/*
 * Read-only Serializable task record. The name, product name and start and end times are all plain
 * strings, so callers must parse the times.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;

public class FZSX_Detail_SXTaskBean implements Serializable {
    private String endTime;
    private String name;
    private String productName;
    private String startTime;

    public String getEndTime() { return endTime; }

    public String getName() { return name; }

    public String getProductName() { return productName; }

    public String getStartTime() { return startTime; }
}
