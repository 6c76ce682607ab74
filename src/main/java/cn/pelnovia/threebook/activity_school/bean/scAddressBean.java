/*
 * Read-only Serializable address with recipient name, mobile, city, street address, postal code,
 * an id and an integer state.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scAddressBean implements Serializable {
    private String address;
    private String city;
    private String cuid;
    private String mobile;
    private String name;
    private String postalCode;
    /**
     * Primitive int, so an absent state reads as 0.
     */
    private int state;

    public String getAddress() { return address; }

    public String getCity() { return city; }

    public String getCuid() { return cuid; }

    public String getMobile() { return mobile; }

    public String getName() { return name; }

    public String getPostalCode() { return postalCode; }

    public int getState() { return state; }
}
