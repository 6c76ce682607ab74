package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A student's test score; score is null when not tested, extend1 is the photo.
 */
public class GCTestScoresBean implements Serializable {
    private String userName;
    private String extend1;
    private String score;

    public String getUserName() {
        return userName;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getScore() {
        return score;
    }
}
