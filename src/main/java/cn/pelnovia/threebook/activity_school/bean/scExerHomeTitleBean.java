/*
 * Immutable pair of a name and an int img, both fixed by the single constructor; there is no
 * no-argument constructor.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scExerHomeTitleBean implements Serializable {
    private String name;
    private int img;

    public scExerHomeTitleBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() { return name; }

    public int getImg() { return img; }
}
