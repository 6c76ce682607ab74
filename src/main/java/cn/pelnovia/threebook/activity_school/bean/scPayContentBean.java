/*
 * Serializable result record of a success flag and a data string; when unassigned, success reads
 * false and data reads null.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scPayContentBean implements Serializable {
    private String data;
    private boolean success;

    public String getData() { return data; }

    public boolean isSuccess() { return success; }
}
