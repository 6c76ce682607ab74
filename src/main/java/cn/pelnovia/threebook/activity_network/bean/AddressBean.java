/*
 * Read-only delivery address record: cuid, recipient name, mobile, city, address, postalCode and
 * an int state, all read through getters.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * A delivery address; state 0 is the default address.
 */
public class AddressBean implements Serializable {
    private String cuid;
    private String name;
    private String mobile;
    private String city;
    private String address;
    private String postalCode;
    /**
     * An int, so a missing value reads as 0, which the class comment treats as the default
     * address.
     */
    private int state;

    public String getCuid() {
        return cuid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getState() {
        return state;
    }
}
