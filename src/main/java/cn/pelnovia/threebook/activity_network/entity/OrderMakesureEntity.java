/*
 * Wraps one nested DataBean that holds an int id, an order number string and a double pay amount,
 * all read-only.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

/**
 * A confirmed order to pay.
 */
public class OrderMakesureEntity implements Serializable {
    /**
     * Reads null if never filled, so a chained call such as getData().getOrderNo() would then
     * throw a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String orderNo;
        private double payAmount;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getPayAmount() {
            return payAmount;
        }
    }
}
