/*
 * Describes one live-stream entry as a Serializable bean: title, times, media paths, counters and
 * several int flags, each with a plain getter and setter. It also has a selected flag that callers
 * can toggle. Nothing in the class ties any field to another.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

/**
 * desc ：直播类
 */
public class scLiveShowBean implements Serializable {


/**
 * Package-private flag that starts false; no other field or getter reads it.
 */
boolean selected;
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * createTime, startTime and endTime are all Strings, so the bean does no parsing and does not
     * check endTime against startTime.
     */
    private String cover;
    private String createTime;
    private String cuid;
    private String endTime;
    private String extend1;
    private String extend2;
    /**
     * isShow and the other int flags (canIReplay, enableJob, jobState) default to 0 and accept any
     * int; the bean does not restrict them to 0 or 1.
     */
    private int isShow;
    private String moduleCuid;
    /**
     * onlineNo and shareNo are plain int counters that read 0 until set; nothing here increments
     * them.
     */
    private int onlineNo;
    private String promotionalGraphics;
    private int shareNo;
    /**
     * An int that is only stored; the bean itself does no ordering.
     */
    private int sort;
    private String startTime;
    private String titleName;

    public String getUrlM3u8() {
        return urlM3u8;
    }

    public void setUrlM3u8(String urlM3u8) {
        this.urlM3u8 = urlM3u8;
    }

    /**
     * Stored text; urlM3u8 and playPath are separate fields, and neither is derived from the
     * other.
     */
    private String urlM3u8;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getModuleCuid() {
        return moduleCuid;
    }

    public void setModuleCuid(String moduleCuid) {
        this.moduleCuid = moduleCuid;
    }

    public int getOnlineNo() {
        return onlineNo;
    }

    public void setOnlineNo(int onlineNo) {
        this.onlineNo = onlineNo;
    }

    public String getPromotionalGraphics() {
        return promotionalGraphics;
    }

    public void setPromotionalGraphics(String promotionalGraphics) {
        this.promotionalGraphics = promotionalGraphics;
    }

    public int getShareNo() {
        return shareNo;
    }

    public void setShareNo(int shareNo) {
        this.shareNo = shareNo;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getCanIReplay() {
        return canIReplay;
    }

    public void setCanIReplay(int canIReplay) {
        this.canIReplay = canIReplay;
    }

    private int canIReplay;
    private String college;
    private int enableJob;
    private int jobState;
    private String playPath;

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public int getEnableJob() {
        return enableJob;
    }

    public void setEnableJob(int enableJob) {
        this.enableJob = enableJob;
    }

    public int getJobState() {
        return jobState;
    }

    public void setJobState(int jobState) {
        this.jobState = jobState;
    }

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }
}
