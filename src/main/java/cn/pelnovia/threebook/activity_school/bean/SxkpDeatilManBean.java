/*
 * Wraps a Serializable list of user rows, each with an id, photo, user name and score.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class SxkpDeatilManBean implements Serializable {
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() { return userList; }

    public static class UserListBean implements Serializable {
        private String cuid;
        private String photo;
        private String userName;
        /**
         * Boxed Double, so a missing score is null, and unboxing it to double would throw.
         */
        private Double userScore;

        public String getCuid() { return cuid; }

        public String getPhoto() { return photo; }

        public String getUserName() { return userName; }

        public Double getUserScore() { return userScore; }
    }
}
