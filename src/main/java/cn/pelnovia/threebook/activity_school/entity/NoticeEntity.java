/*
 * Serializable wrapper nesting DataBean and ResultBean, none of which declares any fields or
 * methods.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class NoticeEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class ResultBean implements Serializable {
        }
    }
}
