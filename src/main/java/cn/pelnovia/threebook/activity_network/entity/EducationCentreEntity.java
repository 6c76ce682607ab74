/*
 * Read-only entry with a name, a description and an image path string, each returned unchanged by
 * its getter.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class EducationCentreEntity implements Serializable {
    private String name;
    private String desc;
    private String imagepath;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImagepath() {
        return imagepath;
    }
}
