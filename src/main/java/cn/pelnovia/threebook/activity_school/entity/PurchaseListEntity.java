/*
 * Serializable nesting whose innermost ResultBean holds a content string, a creation time string
 * and a username, all read-only; the two outer classes declare no fields.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class PurchaseListEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class ResultBean implements Serializable {
            private String content;
            private String createTimeStr;
            private String username;

            public String getContent() { return content; }

            public String getCreateTimeStr() { return createTimeStr; }

            public String getUsername() { return username; }
        }
    }
}
