/*
 * Serializable wrapper pairing a list of scExerHomeListBean nodes with two int counters, today and
 * total; getCollections hands back the stored list itself, so edits through it change this bean.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class scCollThreeListBean implements Serializable {
    private List<scExerHomeListBean> collections;
    private int today;
    private int total;

    public List<scExerHomeListBean> getCollections() { return collections; }

    public int getToday() { return today; }

    public int getTotal() { return total; }
}
