/*
 * Holds one record as nine private fields with pass-through getters and setters; no method checks
 * or derives anything, so whatever a caller or deserializer sets is returned unchanged and unset
 * Strings read null.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ClassColletionBean implements Serializable {

    private String courseCuid;
    private String createTime;
    private String cuid;
    private String extend1;
    private String extend2;
    private String shareCuid;
    /**
     * An int, so an unset value and an explicit 0 look the same to callers of getType.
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

    /**
     * The accessor pair is getUsername/setUsername with a lowercase n, so a mapper matching by
     * property name sees username here, not userName as in AddGradeClassListItemBean.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
