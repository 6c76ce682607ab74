/*
 * Serializable sign-in submission of day, total days, score and user id. Callers set these, but
 * there are no getters to read them back.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManSignPostBean implements Serializable {
    private int day;
    private double score;
    private int totalDay;
    private String userCuid;

    public void setDay(int day) { this.day = day; }

    public void setScore(double score) { this.score = score; }

    public void setTotalDay(int totalDay) { this.totalDay = totalDay; }

    public void setUserCuid(String userCuid) { this.userCuid = userCuid; }
}
