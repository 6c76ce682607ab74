/*
 * Serializable wrapper nesting DataBean and ResultBean; none of the three classes declares any
 * fields.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class ConstMessageEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class ResultBean implements Serializable {
        }
    }
}
