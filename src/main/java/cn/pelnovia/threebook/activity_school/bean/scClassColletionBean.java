/*
 * Records one collection entry linking a user, given by userCuid and username, to a course, with a
 * share id, an int type, a creation time and two extension Strings. The class only stores and
 * returns these values; it checks nothing and derives nothing.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scClassColletionBean implements Serializable{
    private String courseCuid;
    /**
     * Creation time as a String, so the class does no date parsing or ordering on it.
     */
    private String createTime;
    private String cuid;
    private String extend1;
    private String extend2;
    /**
     * An id separate from cuid and courseCuid; nothing here requires it to be set.
     */
    private String shareCuid;
    /**
     * Primitive int defaulting to 0; which values are valid is not set here.
     */
    private int type;
    private String userCuid;
    private String username;

    public String getCourseCuid() {
        return courseCuid;
    }

    public void setCourseCuid(String courseCuid) {
        this.courseCuid = courseCuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getShareCuid() {
        return shareCuid;
    }

    public void setShareCuid(String shareCuid) {
        this.shareCuid = shareCuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
