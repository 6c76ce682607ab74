/*
 * Serializable record holding one int currentScore, readable only through its getter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scMyScoreBean implements Serializable {
    private int currentScore;

    public int getCurrentScore() { return currentScore; }
}
