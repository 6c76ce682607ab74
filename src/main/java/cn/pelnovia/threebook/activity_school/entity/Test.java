/*
 * Serializable wrapper of one name string, set by the constructor and read by getName.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class Test implements Serializable {
    private String name;

    public Test(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
