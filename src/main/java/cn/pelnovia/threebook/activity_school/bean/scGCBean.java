/*
 * Serializable record of a class name, cuid, creation time text and an int currentNumber, all
 * read-only; an unassigned currentNumber reads 0.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGCBean implements Serializable {
    private String className;
    private String createTime;
    private String cuid;
    private int currentNumber;

    public String getClassName() { return className; }

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public int getCurrentNumber() { return currentNumber; }
}
