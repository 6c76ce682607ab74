/*
 * Holds a sign-in summary: the current score, a String sign flag, a day count and a list of
 * per-day rule entries, each with its own day number, sign flag and score. The fields are plain
 * values with no link between them, and signDays is not derived from the list.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class ManSignInfoBean implements Serializable{
    private double currentScore;
    private String isSign;
    private int signDays;
    /**
     * Null until set; the getter returns the stored reference.
     */
    private List<RuleAppVoListBean> ruleAppVoList;

    public double getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(double currentScore) {
        this.currentScore = currentScore;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public List<RuleAppVoListBean> getRuleAppVoList() {
        return ruleAppVoList;
    }

    public void setRuleAppVoList(List<RuleAppVoListBean> ruleAppVoList) {
        this.ruleAppVoList = ruleAppVoList;
    }

    /**
     * One entry of the per-day rule list; its day and score default to 0 and 0.0 when never set.
     */
    public static class RuleAppVoListBean implements Serializable{
        private int day;
        private String isSign;
        private double score;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
