/*
 * Serializable read-only record of a student in a class: class, user and own cuids, student name
 * and number, phone, sex, spare1 and creation time, all kept as strings.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeClassBaseBean4 implements Serializable {
    private String classCuid;
    private String createTime;
    private String cuid;
    private String phone;
    /**
     * sex is a free-form string; nothing here restricts its values.
     */
    private String sex;
    private String spare1;
    private String studentName;
    private String studentNo;
    private String userCuid;

    public String getClassCuid() { return classCuid; }

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public String getPhone() { return phone; }

    public String getSex() { return sex; }

    public String getSpare1() { return spare1; }

    public String getStudentName() { return studentName; }

    public String getStudentNo() { return studentNo; }

    public String getUserCuid() { return userCuid; }
}
