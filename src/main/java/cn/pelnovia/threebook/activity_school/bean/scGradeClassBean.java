/*
 * Serializable read-only record of a class summary: class name, class number string, user name,
 * thumbnail, spare1, creation time and three ints.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeClassBean implements Serializable {
    private String className;
    private String classNo;
    /**
     * classNumber and currentNumber are separate ints; nothing here keeps one within the other,
     * and joinType is returned exactly as stored.
     */
    private int classNumber;
    private String createTime;
    private int currentNumber;
    private int joinType;
    private String spare1;
    private String thumbnail;
    private String userName;

    public String getClassName() { return className; }

    public String getClassNo() { return classNo; }

    public int getClassNumber() { return classNumber; }

    public String getCreateTime() { return createTime; }

    public int getCurrentNumber() { return currentNumber; }

    public int getJoinType() { return joinType; }

    public String getSpare1() { return spare1; }

    public String getThumbnail() { return thumbnail; }

    public String getUserName() { return userName; }
}
