/*
 * Read-only class test entry: cuid, name, startTime and endTime as Strings, plus extend1.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A class test; extend1 is the own score, blank when not tested.
 */
public class GradeClassBaseBean1 implements Serializable {
    private String cuid;
    private String name;
    private String startTime;
    private String endTime;
    /**
     * To test for an untested entry, use an emptiness check such as TextUtils.isEmpty, which
     * covers both blank and null.
     */
    private String extend1;

    public String getCuid() {
        return cuid;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtend1() {
        return extend1;
    }
}
