/*
 * Holds one record with a score, a step, a sequence number, codes and a creation time, each behind
 * a getter and setter that pass values through with no checks. summary, extend1 and extend2 are
 * typed Object, so they take any value, and readers must test its type before using it.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scSXPartBean implements Serializable {

    private Object summary;
    /**
     * score is a double and lseq and step are ints, so unset values read 0.0 and 0, never null.
     */
    private double score;
    private int lseq;
    private String cuid;
    private String productCode;
    private String paperCode;
    /**
     * createTime is kept as raw text, and nothing here parses or validates it as a date, so
     * sorting by it follows string order rather than time order.
     */
    private String createTime;
    private Object extend2;
    private int step;
    private Object extend1;
    private String productName;

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getLseq() {
        return lseq;
    }

    public void setLseq(int lseq) {
        this.lseq = lseq;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getExtend2() {
        return extend2;
    }

    public void setExtend2(Object extend2) {
        this.extend2 = extend2;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public Object getExtend1() {
        return extend1;
    }

    public void setExtend1(Object extend1) {
        this.extend1 = extend1;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
