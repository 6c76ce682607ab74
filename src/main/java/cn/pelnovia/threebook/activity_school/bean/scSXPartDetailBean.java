/*
 * Carries one detailed result record: identifiers, product and paper codes, a final score, step
 * and timing counts, operation text and a report link, all behind accessors that store and return
 * values unchanged. In scSXPartBean, extend1 and extend2 are Objects, but here they are Strings,
 * so passing those values from that bean into this one needs a cast, while the reverse does not.
 * The class implements Serializable without a serialVersionUID, so the runtime derives one from
 * its fields.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scSXPartDetailBean implements Serializable {

    private String bundleCode;
    private String createTime;
    private String cuid;
    private String examCuid;
    private String extend1;
    private String extend2;
    /**
     * finalScore is a double that defaults to 0.0, whereas operateScore is a String; no method
     * here links the two, so setting one never updates the other.
     */
    private double finalScore;
    /**
     * operateError, operateScore and operateStep are plain Strings. Any parsing of their content
     * is left to callers, and null is stored as given.
     */
    private String operateError;
    private String operateScore;
    private String operateStep;
    private String paperCode;
    private String productCode;
    private String productName;
    /**
     * reportUrl is stored as given, with no format check, so an empty or malformed value is
     * returned as is.
     */
    private String reportUrl;
    private int step;
    private String updateTime;
    private String userCcode;
    private String userCuid;
    private String userName;
    /**
     * usetime and usetimeAll are separate ints and no code here relates them, so calling
     * setUsetime(90) and then setUsetimeAll(60) stores both numbers exactly.
     */
    private int usetime;
    private int usetimeAll;

    public String getBundleCode() {
        return bundleCode;
    }

    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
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

    public String getExamCuid() {
        return examCuid;
    }

    public void setExamCuid(String examCuid) {
        this.examCuid = examCuid;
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

    public double getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(double finalScore) {
        this.finalScore = finalScore;
    }

    public String getOperateError() {
        return operateError;
    }

    public void setOperateError(String operateError) {
        this.operateError = operateError;
    }

    public String getOperateScore() {
        return operateScore;
    }

    public void setOperateScore(String operateScore) {
        this.operateScore = operateScore;
    }

    public String getOperateStep() {
        return operateStep;
    }

    public void setOperateStep(String operateStep) {
        this.operateStep = operateStep;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public int getStep() {
        return step;
    }

    /**
     * No range check: setStep(0) or a negative value is kept exactly.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserCcode() {
        return userCcode;
    }

    public void setUserCcode(String userCcode) {
        this.userCcode = userCcode;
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

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public int getUsetimeAll() {
        return usetimeAll;
    }

    public void setUsetimeAll(int usetimeAll) {
        this.usetimeAll = usetimeAll;
    }
}
