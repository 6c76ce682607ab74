/*
 * Bundles two counts, a collected flag and one nested resource item behind plain accessors that
 * store and return values unchanged.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scResDetailBean implements Serializable {

    private int commentCount;
    private boolean isCollectioned;
    /**
     * Serializing this bean succeeds only if the object held in share is itself serializable or
     * null.
     */
    private scResourceItemBean share;

    private int uploadCount;

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    /**
     * Under JavaBeans naming, the pair isIsCollectioned and setIsCollectioned exposes a property
     * named isCollectioned, the same as the field.
     */
    public boolean isIsCollectioned() {
        return isCollectioned;
    }

    public void setIsCollectioned(boolean isCollectioned) {
        this.isCollectioned = isCollectioned;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public scResourceItemBean getShare() {
        return share;
    }

    public void setShare(scResourceItemBean share) {
        this.share = share;
    }


}
