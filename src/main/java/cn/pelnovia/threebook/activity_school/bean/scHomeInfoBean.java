/*
 * Serializable section record: a modelId and modelName heading a list of scClassItemBean entries,
 * which getData returns as the stored list itself rather than a copy.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class scHomeInfoBean implements Serializable {
    private List<scClassItemBean> data;
    private String modelId;
    private String modelName;

    public List<scClassItemBean> getData() { return data; }

    public String getModelId() { return modelId; }

    public String getModelName() { return modelName; }
}
