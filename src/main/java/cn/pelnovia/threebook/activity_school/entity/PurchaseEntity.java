/*
 * Serializable nesting whose innermost ResultBean holds a creation time string, an extension
 * string, an activation value and a name, all read-only.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class PurchaseEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class ResultBean implements Serializable {
            private String createTimeStr;
            private String extend1;
            private Integer isactivated;
            private String name;

            public String getCreateTimeStr() { return createTimeStr; }

            public String getExtend1() { return extend1; }

            /**
             * Boxed Integer that can be null; unboxing a null into an int throws
             * NullPointerException.
             */
            public Integer getIsactivated() { return isactivated; }

            public String getName() { return name; }
        }
    }
}
