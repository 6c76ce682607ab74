/*
 * Serializable holder for one entry of a match list: six string fields, registration start and end
 * times among them, kept as raw strings with getters only; nothing here parses or formats them.
 */
package cn.pelnovia.threebook.activity_school.activity.matchCenter;

import java.io.Serializable;

public class MatchListBean implements Serializable {
    private String cuid;
    private String dsBanner;
    private String dsDescribe;
    private String name;
    private String regisEndtime;
    private String regisStarttime;

    public String getCuid() { return cuid; }

    public String getDsBanner() { return dsBanner; }

    public String getDsDescribe() { return dsDescribe; }

    public String getName() { return name; }

    public String getRegisEndtime() { return regisEndtime; }

    public String getRegisStarttime() { return regisStarttime; }
}
