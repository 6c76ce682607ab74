/*
 * Read-only Serializable class summary with a class id, class name and student count. The count
 * defaults to 0 when absent.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacherClassInfoBean implements Serializable {
    private String classCuid;
    private String className;
    private int studentNum;

    public String getClassCuid() { return classCuid; }

    public String getClassName() { return className; }

    public int getStudentNum() { return studentNum; }
}
