/*
 * Holds only an order id string, returned by its single getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ScoreOrderBean implements Serializable {
    private String cuid;

    public String getCuid() {
        return cuid;
    }
}
