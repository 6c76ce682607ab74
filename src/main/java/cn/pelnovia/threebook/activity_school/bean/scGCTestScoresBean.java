/*
 * Serializable read-only record of a user name, extend1 text and a boxed score.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGCTestScoresBean implements Serializable {
    private String extend1;
    /**
     * Boxed, so getScore can return null, and unboxing null into a double throws
     * NullPointerException.
     */
    private Double score;
    private String userName;

    public String getExtend1() { return extend1; }

    public Double getScore() { return score; }

    public String getUserName() { return userName; }
}
