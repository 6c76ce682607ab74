/*
 * Wraps a Serializable list of group rows, each holding a code, leader name, member ids, member
 * names and a score.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class SxkpDeatilTeamBean implements Serializable {
    private List<GroupListBean> groupList;

    public List<GroupListBean> getGroupList() { return groupList; }

    public static class GroupListBean implements Serializable {
        private String code;
        /**
         * cuids and userNames are two separate lists. Nothing here ties their lengths or order
         * together, so code that pairs them by index must check both sizes.
         */
        private List<String> cuids;
        private String leaderName;
        private List<String> userNames;
        /**
         * Boxed, so this can be null.
         */
        private Double userScore;

        public String getCode() { return code; }

        public List<String> getCuids() { return cuids; }

        public String getLeaderName() { return leaderName; }

        public List<String> getUserNames() { return userNames; }

        public Double getUserScore() { return userScore; }
    }
}
