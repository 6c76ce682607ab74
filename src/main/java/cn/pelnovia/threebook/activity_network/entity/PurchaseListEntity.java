/*
 * Serializable read-only holder whose innermost ResultBean carries a username, a creation-time
 * string and content text; the outer class and DataBean hold no fields and only nest it.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class PurchaseListEntity implements Serializable {

    public static class DataBean implements Serializable {

        public static class ResultBean implements Serializable {
            private String username;
            private String createTimeStr;
            private String content;

            public String getUsername() {
                return username;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
