/*
 * Serializable holder for one ManFzSoft history record: model code and name, a last time, an
 * operate error, a pCode, a score and four Object-typed values. Each field is stored and returned
 * unchanged.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ManFzSoftHisBean implements Serializable {
    /**
     * errorRate, progress, step and totalScore are typed Object, so callers must check the runtime
     * type before treating them as numbers. Any value stored in them must be Serializable for the
     * holder to serialize.
     */
    private Object errorRate;
    private String lastTime;
    private String modelCode;
    private String modelName;
    private String operateError;
    /**
     * The accessors for pCode are named getPCode and setPCode, with a capital P.
     */
    private String pCode;
    private Object progress;
    /**
     * score is a primitive double that reads 0.0 when unset, while totalScore can be null.
     */
    private double score;
    private Object step;
    private Object totalScore;

    public Object getErrorRate() {
        return errorRate;
    }

    public void setErrorRate(Object errorRate) {
        this.errorRate = errorRate;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOperateError() {
        return operateError;
    }

    public void setOperateError(String operateError) {
        this.operateError = operateError;
    }

    public String getPCode() {
        return pCode;
    }

    public void setPCode(String pCode) {
        this.pCode = pCode;
    }

    public Object getProgress() {
        return progress;
    }

    public void setProgress(Object progress) {
        this.progress = progress;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public Object getStep() {
        return step;
    }

    public void setStep(Object step) {
        this.step = step;
    }

    public Object getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Object totalScore) {
        this.totalScore = totalScore;
    }
}
