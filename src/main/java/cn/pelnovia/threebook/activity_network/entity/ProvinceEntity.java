/*
 * Province entry built by its constructor from an id, a name, a description and another string;
 * only the name can be read, through getPickerViewText.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class ProvinceEntity implements Serializable {
    /**
     * The id, description and others fields are stored, but no method in this class returns them.
     */
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceEntity(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getPickerViewText() {
        return name;
    }
}
