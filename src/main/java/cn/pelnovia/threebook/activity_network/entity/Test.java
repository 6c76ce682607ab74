/*
 * Serializable wrapper around a single name, fixed by the constructor and read by getName.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class Test implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public Test(String name) {
        this.name = name;
    }
}
