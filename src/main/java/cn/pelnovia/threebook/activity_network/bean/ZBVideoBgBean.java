/*
 * Holds a single image string, read through its only getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ZBVideoBgBean implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
