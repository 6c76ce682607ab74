/*
 * Models one node of a catalogue tree. Each node can hold child nodes of the same type, a depth, a
 * bought flag, a title and an expand flag.
 */
package cn.pelnovia.threebook.activity_school.activity.shixunCenter;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class FZSX_Detail_CatalogueBean implements Serializable {
    /**
     * Null until set, so code walking the tree must allow for a node with no list.
     */
    private List<FZSX_Detail_CatalogueBean> children;
    private int isbuy;
    private String title;
    private int treeDepth;
    /**
     * Each instance gets its own random id at construction. Java deserialization restores the
     * stored value instead of rerunning this initializer, so the id survives a round trip.
     */
    private String uuid = UUID.randomUUID().toString();
    private boolean expand;

    public List<FZSX_Detail_CatalogueBean> getChildren() { return children; }

    public void setChildren(List<FZSX_Detail_CatalogueBean> children) { this.children = children; }

    public int getIsbuy() { return isbuy; }

    public String getTitle() { return title; }

    public int getTreeDepth() { return treeDepth; }

    public void setTreeDepth(int treeDepth) { this.treeDepth = treeDepth; }

    public String getUuid() { return uuid; }

    public boolean isExpand() { return expand; }

    public void setExpand(boolean expand) { this.expand = expand; }
}
