/*
 * Holds one category: its id, its name, the list of ClassItemBean entries under it, and a selected
 * flag. The name and the selected flag can be changed through setters; the id and the list have no
 * setters.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course category with its courses.
 */
public class HomeInfoBean implements Serializable {
    private String modelId;
    private String modelName;
    /**
     * getData hands back this same list object, so changes made through it reach this bean; it is
     * null if never filled.
     */
    private List<ClassItemBean> data;
    /**
     * Starts false, and setIfselected is the only method here that changes it.
     */
    private boolean ifselected;

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public List<ClassItemBean> getData() {
        return data;
    }

    public boolean isIfselected() {
        return ifselected;
    }

    public void setIfselected(boolean ifselected) {
        this.ifselected = ifselected;
    }
}
