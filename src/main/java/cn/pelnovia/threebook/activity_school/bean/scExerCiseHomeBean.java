/*
 * Serializable tree-row record with text, a tree depth and an expand flag, plus allnum and
 * currentnum counts that can be set but have no getters, so they cannot be read back through this
 * class.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scExerCiseHomeBean implements Serializable {
    private int allnum;
    private int currentnum;
    private boolean expand;
    private String text;
    private int treeDepth;

    public void setAllnum(int allnum) { this.allnum = allnum; }

    public void setCurrentnum(int currentnum) { this.currentnum = currentnum; }

    public void setExpand(boolean expand) { this.expand = expand; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public int getTreeDepth() { return treeDepth; }

    public void setTreeDepth(int treeDepth) { this.treeDepth = treeDepth; }
}
