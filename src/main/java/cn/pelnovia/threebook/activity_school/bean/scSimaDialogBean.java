/*
 * Holds one training report record: codes, user identity, operation text, timing counts and a
 * report link, plus one view flag. The data fields go through accessors that store and return
 * values unchanged. Its fields largely mirror scSXPartDetailBean, but updateTime here is an Object
 * rather than a String, so copying it into that bean needs a cast.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scSimaDialogBean implements Serializable {

    private String bundleCode;
    private String createTime;
    private String cuid;
    private String extend1;
    private String extend2;
    private String operateError;
    private String operateScore;
    private String operateStep;
    private String productCode;
    private String productName;
    /**
     * createTime is a String, while reportTime and updateTime are Objects, so the three times
     * cannot be compared without first checking the type of each value.
     */
    private Object reportTime;
    private String reportUrl;
    private String trainCuid;
    private Object updateTime;
    private String userCcode;
    private String userCuid;
    private String userName;
    /**
     * No check ties usetime to usetimeAll; each int defaults to 0, and the setters keep any value,
     * negatives included.
     */
    private int usetime;
    private int usetimeAll;
    /**
     * ifshowAllError has package access, so classes in this package can change it directly without
     * calling setIfshowAllError. It starts as false for each new instance. Because it is not
     * transient, it is serialized along with the data fields, and a deserialized copy takes the
     * value from the stream rather than rerunning this initializer.
     */
    boolean ifshowAllError = false;

    /**
     * The accessor pair isIfshowAllError and setIfshowAllError follows the JavaBeans form for
     * booleans, giving a property named ifshowAllError.
     */
    public boolean isIfshowAllError() {
        return ifshowAllError;
    }

    public void setIfshowAllError(boolean ifshowAllError) {
        this.ifshowAllError = ifshowAllError;
    }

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

    public Object getReportTime() {
        return reportTime;
    }

    public void setReportTime(Object reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getTrainCuid() {
        return trainCuid;
    }

    public void setTrainCuid(String trainCuid) {
        this.trainCuid = trainCuid;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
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
