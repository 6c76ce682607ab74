/*
 * Exam result built in one step by its constructor from name, date and achievement strings, all
 * kept as text and read back through getters with no parsing or checks.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class ExaminationEntity implements Serializable {
    private String name;
    private String date;
    private String achievement;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getAchievement() {
        return achievement;
    }

    public ExaminationEntity(String name, String date, String achievement) {
        this.name = name;
        this.date = date;
        this.achievement = achievement;
    }
}
