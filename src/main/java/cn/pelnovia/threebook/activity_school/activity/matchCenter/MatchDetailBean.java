/*
 * Serializable holder for one match's detail data: six string fields with getters but no setters
 * or constructor, so values arrive through deserialization, and instances can travel in Intent
 * extras.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import java.io.Serializable;

public class MatchDetailBean implements Serializable {
    private String dsBanner;
    private String dsOrganize;
    private String noticeImg;
    private String prizeImg;
    private String proImg;
    private String processImg;

    public String getDsBanner() { return dsBanner; }

    public String getDsOrganize() { return dsOrganize; }

    public String getNoticeImg() { return noticeImg; }

    public String getPrizeImg() { return prizeImg; }

    public String getProImg() { return proImg; }

    public String getProcessImg() { return processImg; }
}
