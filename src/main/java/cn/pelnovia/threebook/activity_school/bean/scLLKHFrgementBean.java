/*
 * Holds a score summary as two doubles, percentage and totalScore, together with one page of
 * LLKHBean records wrapped in PagesDataBaseBean.
 */
package cn.pelnovia.threebook.activity_school.bean;

import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;

import java.io.Serializable;

/**
 * desc ：里立刻成绩实体类
 */
public class scLLKHFrgementBean implements Serializable {

    private double percentage;
    private double totalScore;

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }


    /**
     * Null until setPage is called; the getter returns the stored object itself.
     */
    private PagesDataBaseBean<LLKHBean> page;

    public PagesDataBaseBean<LLKHBean> getPage() {
        return page;
    }

    public void setPage(PagesDataBaseBean<LLKHBean> page) {
        this.page = page;
    }


}
