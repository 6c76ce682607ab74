/*
 * Combines a list of per-major statistics with one user summary in a single Serializable result.
 * Each statistic carries a major id, job and major names, a URL, a percentage, yesterday's ranking
 * and the change in that ranking. The user summary holds name, class, college and position.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class ManHuaXiangBean implements Serializable {
    private List<MajorStatisticsBean> majorStatistics;
    private UserResultVoBean userResultVo;

    public List<MajorStatisticsBean> getMajorStatistics() { return majorStatistics; }

    public UserResultVoBean getUserResultVo() { return userResultVo; }

    /**
     * Both nested types must be Serializable, since serializing the outer object also writes the
     * list entries and the user object.
     */
    public static class MajorStatisticsBean implements Serializable {
        private String appraisalMajorCuid;
        private String jobsName;
        private String majorName;
        private String majorUrl;
        /**
         * These primitive fields default to 0, so an absent percentage or ranking cannot be told
         * apart from a real zero.
         */
        private double percentage;
        private int yesterdayRanking;
        private int yesterdayRankingChange;

        public String getAppraisalMajorCuid() { return appraisalMajorCuid; }

        public String getJobsName() { return jobsName; }

        public String getMajorName() { return majorName; }

        public String getMajorUrl() { return majorUrl; }

        public double getPercentage() { return percentage; }

        public int getYesterdayRanking() { return yesterdayRanking; }

        public int getYesterdayRankingChange() { return yesterdayRankingChange; }
    }

    public static class UserResultVoBean implements Serializable {
        private String className;
        private String collegeName;
        private String name;
        private String positionName;

        public String getClassName() { return className; }

        public String getCollegeName() { return collegeName; }

        public String getName() { return name; }

        public String getPositionName() { return positionName; }
    }
}
