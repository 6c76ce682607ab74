/*
 * Serializable nesting whose innermost ResultBean holds a creation time string and a share name,
 * both read-only; the two outer classes declare no fields.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class MyCollectionEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class ResultBean implements Serializable {
            private String createTimeStr;
            private String shareName;

            public String getCreateTimeStr() { return createTimeStr; }

            public String getShareName() { return shareName; }
        }
    }
}
