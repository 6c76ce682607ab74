/*
 * Serializable read-only record of one exam taken by a student: exam cuid and name, int examType
 * and duration, start and end times as text, and scores with totalScores.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scStudentExamBean implements Serializable {
    private int duration;
    private String examCuid;
    private String examName;
    private int examType;
    /**
     * scores and totalScores are strings, so comparing them needs parsing.
     */
    private String scores;
    private String studentEnd;
    private String studentStart;
    private String totalScores;

    public int getDuration() { return duration; }

    public String getExamCuid() { return examCuid; }

    public String getExamName() { return examName; }

    public int getExamType() { return examType; }

    public String getScores() { return scores; }

    public String getStudentEnd() { return studentEnd; }

    public String getStudentStart() { return studentStart; }

    public String getTotalScores() { return totalScores; }
}
