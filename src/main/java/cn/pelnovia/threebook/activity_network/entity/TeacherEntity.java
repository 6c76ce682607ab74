/*
 * Serializable holder of an id, image path and name, set only by the constructor and read by
 * getters; changing one means building a new instance.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class TeacherEntity implements Serializable {
    private String id;
    private String imagePath;
    private String name;

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public TeacherEntity(String id, String imagePath, String name) {
        this.id = id;
        this.imagePath = imagePath;
        this.name = name;
    }
}
