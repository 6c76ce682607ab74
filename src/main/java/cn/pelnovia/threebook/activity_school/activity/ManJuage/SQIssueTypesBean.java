/*
 * Serializable tree node. Each node holds a list of child nodes of the same type, plus its depth,
 * name, progress, date string and expand and finished flags used to show the tree.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class SQIssueTypesBean implements Serializable {
    /**
     * Not initialized, so a leaf may hold a null list rather than an empty one.
     */
    private List<SQIssueTypesBean> children;
    private String cuid;
    private String name;
    private int progress;
    private String sxdate;
    private int treeDepth;
    /**
     * Set once per new object with a random UUID and has no setter; Java deserialization restores
     * the stored value rather than generating a new one.
     */
    private String uuid = UUID.randomUUID().toString();
    private boolean expand;
    private boolean ifFinished;

    public List<SQIssueTypesBean> getChildren() { return children; }

    public void setChildren(List<SQIssueTypesBean> children) { this.children = children; }

    public String getCuid() { return cuid; }

    public void setCuid(String cuid) { this.cuid = cuid; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getProgress() { return progress; }

    public String getSxdate() { return sxdate; }

    public int getTreeDepth() { return treeDepth; }

    public void setTreeDepth(int treeDepth) { this.treeDepth = treeDepth; }

    public String getUuid() { return uuid; }

    public boolean isExpand() { return expand; }

    public void setExpand(boolean expand) { this.expand = expand; }

    public boolean isIfFinished() { return ifFinished; }

    public void setIfFinished(boolean ifFinished) { this.ifFinished = ifFinished; }
}
