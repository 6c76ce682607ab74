/*
 * Three nested types with no fields or methods, so none carries any data.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class OrderDetailEntity implements Serializable {

    public static class DataBean implements Serializable {

        public static class Result implements Serializable {
        }
    }
}
