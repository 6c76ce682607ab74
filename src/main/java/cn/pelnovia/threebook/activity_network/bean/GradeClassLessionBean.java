package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * The course of a class: spare6 joined, spare5 teacher (non-zero = yes), spare4 "0" when not under review.
 */
public class GradeClassLessionBean implements Serializable {
    private String cuid;
    private String courseCuid;
    private String spare4;
    private int spare5;
    private int spare6;

    public String getCuid() {
        return cuid;
    }

    public String getCourseCuid() {
        return courseCuid;
    }

    public String getSpare4() {
        return spare4;
    }

    public int getSpare5() {
        return spare5;
    }

    public int getSpare6() {
        return spare6;
    }
}
