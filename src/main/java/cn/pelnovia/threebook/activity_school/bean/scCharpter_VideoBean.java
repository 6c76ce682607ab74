/*
 * Read-only Serializable video entry whose name, resource URL and thumbnail are all strings.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scCharpter_VideoBean implements Serializable {
    private String name;
    private String resUrl;
    private String thumbnail;

    public String getName() { return name; }

    public String getResUrl() { return resUrl; }

    public String getThumbnail() { return thumbnail; }
}
