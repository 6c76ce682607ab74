/*
 * Read-only class record with ids, name, college, image, creator name, creation time, two size
 * counts and a join type, each exposed only through a getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A class; joinType 1 means joining needs approval.
 */
public class GradeClassBean implements Serializable {
    private String cuid;
    private String className;
    private String classNo;
    private String college;
    private String thumbnail;
    private String userName;
    private String spare1;
    private String createTime;
    /**
     * classNumber and currentNumber are separate ints; nothing in this class ties them together or
     * keeps currentNumber at or below classNumber.
     */
    private int classNumber;
    private int currentNumber;
    /**
     * Reads 0 if never filled, which is not the value 1 named in the class comment.
     */
    private int joinType;

    public String getCuid() {
        return cuid;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNo() {
        return classNo;
    }

    public String getCollege() {
        return college;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUserName() {
        return userName;
    }

    public String getSpare1() {
        return spare1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public int getJoinType() {
        return joinType;
    }
}
