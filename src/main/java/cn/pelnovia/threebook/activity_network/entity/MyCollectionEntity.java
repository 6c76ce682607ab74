/*
 * The outer class and DataBean only nest types; ResultBean holds a share name and a creation time
 * string, both exposed only through getters.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class MyCollectionEntity implements Serializable {

    public static class DataBean implements Serializable {

        public static class ResultBean implements Serializable {
            private String shareName;
            private String createTimeStr;

            public String getShareName() {
                return shareName;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }
        }
    }
}
