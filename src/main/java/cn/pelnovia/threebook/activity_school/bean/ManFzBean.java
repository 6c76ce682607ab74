/*
 * Read-only Serializable record with an id, name, thumbnail, version, creation time, a last score
 * and model counts.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManFzBean implements Serializable {
    private String createTime;
    private String cuid;
    /**
     * lastScore and learModel are boxed, unlike the primitive totalModel, so they can be null.
     * Unboxing either one directly would then throw NullPointerException.
     */
    private Double lastScore;
    private Integer learModel;
    private String name;
    private String thumbnail;
    private int totalModel;
    private String version;

    public String getCreateTime() { return createTime; }

    public String getCuid() { return cuid; }

    public Double getLastScore() { return lastScore; }

    public Integer getLearModel() { return learModel; }

    public String getName() { return name; }

    public String getThumbnail() { return thumbnail; }

    public int getTotalModel() { return totalModel; }

    public String getVersion() { return version; }
}
