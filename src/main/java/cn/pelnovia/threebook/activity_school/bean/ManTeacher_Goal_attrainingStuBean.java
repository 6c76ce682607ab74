/*
 * Read-only Serializable row holding a student's name, user id and a score. The score defaults to
 * 0.0 when absent.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManTeacher_Goal_attrainingStuBean implements Serializable {
    private double score;
    private String studentName;
    private String userCuid;

    public double getScore() { return score; }

    public String getStudentName() { return studentName; }

    public String getUserCuid() { return userCuid; }
}
