/*
 * Read-only Serializable pair of a product code and a product name.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManFzSoftTitleBean implements Serializable {
    private String productCode;
    private String productName;

    public String getProductCode() { return productCode; }

    public String getProductName() { return productName; }
}
