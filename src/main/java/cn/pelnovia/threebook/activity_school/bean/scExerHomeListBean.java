/*
 * Recursive tree node: each instance holds a list of children of the same type with its own name,
 * cuid, counts, depth and expand flag, so a tree is walked by following getChildren.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class scExerHomeListBean implements Serializable {
    private List<scExerHomeListBean> children;
    private String cuid;
    private String currentNumber;
    private String name;
    private int questionNumber;
    private int treeDepth;
    /**
     * Each instance built through a constructor draws a fresh random UUID string, giving every
     * node a distinct key even when cuid values repeat; Java deserialisation restores the stored
     * value instead.
     */
    private String uuid = UUID.randomUUID().toString();
    private boolean expand;

    public List<scExerHomeListBean> getChildren() { return children; }

    public void setChildren(List<scExerHomeListBean> children) { this.children = children; }

    public String getCuid() { return cuid; }

    public String getCurrentNumber() { return currentNumber; }

    public String getName() { return name; }

    public int getQuestionNumber() { return questionNumber; }

    public int getTreeDepth() { return treeDepth; }

    public void setTreeDepth(int treeDepth) { this.treeDepth = treeDepth; }

    public String getUuid() { return uuid; }

    public boolean isExpand() { return expand; }

    public void setExpand(boolean expand) { this.expand = expand; }
}
