/*
 * Read-only class member record: cuid, classCuid, userCuid, studentName, sex, phone, spare1 and
 * createTime as Strings, plus an ifshowbottom flag.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A class member; sex "0" male, "1" female; spare1 is the photo.
 */
public class GradeClassBaseBean4 implements Serializable {
    private String cuid;
    private String classCuid;
    private String userCuid;
    private String studentName;
    /**
     * A String code, so compare it with "0" or "1" using equals, not as an int.
     */
    private String sex;
    private String phone;
    private String spare1;
    private String createTime;
    /**
     * Has no setter here, so it stays false unless deserialization sets it.
     */
    private boolean ifshowbottom;

    public String getCuid() {
        return cuid;
    }

    public String getClassCuid() {
        return classCuid;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getSpare1() {
        return spare1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isIfshowbottom() {
        return ifshowbottom;
    }
}
