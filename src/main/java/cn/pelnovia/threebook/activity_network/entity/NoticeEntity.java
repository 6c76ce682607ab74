/*
 * The outer class and DataBean only nest types; ResultBean holds a notice's type, creation time
 * string and content, each read through a getter.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class NoticeEntity implements Serializable {

    public static class DataBean implements Serializable {

        public static class ResultBean implements Serializable {
            /**
             * type is a String, so it is compared as text rather than as a number.
             */
            private String type;
            private String createTimeStr;
            private String content;

            public String getType() {
                return type;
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
