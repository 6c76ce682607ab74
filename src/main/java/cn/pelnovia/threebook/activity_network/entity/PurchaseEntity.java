/*
 * Read-only data holder in which only the innermost ResultBean carries values; the outer class and
 * DataBean hold no fields and only nest it, and all three are Serializable.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class PurchaseEntity implements Serializable {

    public static class DataBean implements Serializable {

        public static class ResultBean implements Serializable {
            private String name;
            private String createTimeStr;
            private String extend1;
            /**
             * A boxed Integer that stays null unless filled; unboxing a null into int throws
             * NullPointerException.
             */
            private Integer isactivated;

            public String getName() {
                return name;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public String getExtend1() {
                return extend1;
            }

            public Integer getIsactivated() {
                return isactivated;
            }
        }
    }
}
