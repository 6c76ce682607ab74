/*
 * Stores one learning-history record for a student in a class and course as a Serializable bean.
 * It has plain getters and setters and no checks or derived values.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeStudentLearnHistoryBean implements Serializable{

    /**
     * chapterId and chapterIds are two independent String fields; setting one never changes the
     * other.
     */
    private String chapterId;
    private String chapterIds;
    private String classCuid;
    private String courseCuid;
    /**
     * Both times are kept as text, so ordering or comparing them is left to callers.
     */
    private String createTime;
    private String cuid;
    private String extend1;
    private String extend2;
    /**
     * An int here, whereas scGCTestDetailBean types isdel as Object; it reads 0 until set.
     */
    private int isdel;
    /**
     * learnTime and progress are ints that default to 0, so an unset record shows no time and no
     * progress. No range is enforced on either.
     */
    private int learnTime;
    private int progress;
    private String updateTime;
    private String userCuid;
    private String userName;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterIds() {
        return chapterIds;
    }

    public void setChapterIds(String chapterIds) {
        this.chapterIds = chapterIds;
    }

    public String getClassCuid() {
        return classCuid;
    }

    public void setClassCuid(String classCuid) {
        this.classCuid = classCuid;
    }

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

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(int learnTime) {
        this.learnTime = learnTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
