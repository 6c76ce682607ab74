/*
 * Holds a single int score read through one getter; it is 0 if never filled.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class MyScoreBean implements Serializable {
    private int currentScore;

    public int getCurrentScore() {
        return currentScore;
    }
}
