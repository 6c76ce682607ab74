/*
 * Read-only pair of a name and its resUrl, exposed through getters only.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class Charpter_VideoBean implements Serializable {
    private String name;
    private String resUrl;

    public String getName() {
        return name;
    }

    public String getResUrl() {
        return resUrl;
    }
}
