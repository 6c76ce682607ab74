/*
 * Serializable read-only record of a banner entry: cuid, icon name and URL, a picture link string
 * and an int type returned without mapping.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scHomeBannerBean implements Serializable {
    private String cuid;
    private String icoName;
    private String icoUrl;
    private String pictureLink;
    private int type;

    public String getCuid() { return cuid; }

    public String getIcoName() { return icoName; }

    public String getIcoUrl() { return icoUrl; }

    public String getPictureLink() { return pictureLink; }

    public int getType() { return type; }
}
