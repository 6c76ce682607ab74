/*
 * Read-only banner entry with an id, icon name, icon URL, picture link and an int type, each
 * exposed only through a getter.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    private String cuid;
    private String icoName;
    private String icoUrl;
    private String pictureLink;
    /**
     * No range check applies to this int, and it reads 0 when never filled.
     */
    private int type;

    public String getCuid() {
        return cuid;
    }

    public String getIcoName() {
        return icoName;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public String getPictureLink() {
        return pictureLink;
    }

    public int getType() {
        return type;
    }
}
