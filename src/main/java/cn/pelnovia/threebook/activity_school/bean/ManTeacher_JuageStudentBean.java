/*
 * Serializable student row with a major id and name, a score, the student's name and number, and a
 * user id.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacher_JuageStudentBean implements Serializable {
    private String majorCuid;
    private String majorName;
    private double score;
    private String studentName;
    private String studentNo;
    private String userCuid;

    public String getMajorCuid() { return majorCuid; }

    public String getMajorName() { return majorName; }

    public double getScore() { return score; }

    /**
     * Score, name, student number and user id are settable, so callers can edit a row in place.
     * The major id and name stay read-only.
     */
    public void setScore(double score) { this.score = score; }

    public String getStudentName() { return studentName; }

    public void setStudentName(String studentName) { this.studentName = studentName; }

    public String getStudentNo() { return studentNo; }

    public void setStudentNo(String studentNo) { this.studentNo = studentNo; }

    public String getUserCuid() { return userCuid; }

    public void setUserCuid(String userCuid) { this.userCuid = userCuid; }
}
