/*
 * Serializable holder of a single image string, exposed only through its getter.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scZBVideoBgBean implements Serializable {
    private String image;

    public String getImage() { return image; }
}
