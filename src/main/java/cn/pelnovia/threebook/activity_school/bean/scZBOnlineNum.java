/*
 * Serializable record holding one int count, which reads 0 when unassigned.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scZBOnlineNum implements Serializable {
    private int count;

    public int getCount() { return count; }
}
