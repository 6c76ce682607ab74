/*
 * Holds one test question record as mutable fields with pass-through accessors. Two fields have no
 * private modifier: answers_kule, a list with no initial value, and answer_right, which starts as
 * a string of six spaces rather than null; every other field is private and starts at null or
 * zero. Several fields are typed Object, so callers must check or cast what was stored in them.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;
import java.util.List;

public class GCTestDetailBean implements Serializable {


    /**
     * Starts null; the getter returns the same list reference the setter stored, so changes made
     * through the returned list show up here.
     */
    List<String> answers_kule;
    /**
     * Initialised to six spaces, so a fresh instance returns a non-null string of length six from
     * getAnswer_right until setAnswer_right replaces it; a null check alone cannot tell whether it
     * was ever set.
     */
    String answer_right="      ";
    private String answer;
    private String code;
    /**
     * Typed Object like isUse and isdel, so the stored value keeps whatever type it was set with
     * and readers must check it before casting.
     */
    private Object createTime;
    private String cuid;
    private int difficult;
    private String extend1;
    private String extend2;
    private Object isUse;
    private Object isdel;
    /**
     * A double, so it reads 0.0 until set and can hold fractional values; score below behaves the
     * same way.
     */
    private double lseq;
    private String name;
    private String qanalyze;
    /**
     * An int that defaults to 0, so a zero here may simply mean it was never set.
     */
    private int qtype;
    private String question;
    private double score;
    private String selectItem;
    private String testCuid;
    private String userCuid;
    private String userName;
    private String chapterCode;
    private String courseCuid;
    /**
     * A String, while createTime is an Object, so the two timestamps come back with different
     * types.
     */
    private String updateTime;

    public List<String> getAnswers_kule() {
        return answers_kule;
    }

    public void setAnswers_kule(List<String> answers_kule) {
        this.answers_kule = answers_kule;
    }

    public String getAnswer_right() {
        return answer_right;
    }

    public void setAnswer_right(String answer_right) {
        this.answer_right = answer_right;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public int getDifficult() {
        return difficult;
    }

    public void setDifficult(int difficult) {
        this.difficult = difficult;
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

    public Object getIsUse() {
        return isUse;
    }

    public void setIsUse(Object isUse) {
        this.isUse = isUse;
    }

    public Object getIsdel() {
        return isdel;
    }

    public void setIsdel(Object isdel) {
        this.isdel = isdel;
    }

    public double getLseq() {
        return lseq;
    }

    public void setLseq(double lseq) {
        this.lseq = lseq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQanalyze() {
        return qanalyze;
    }

    public void setQanalyze(String qanalyze) {
        this.qanalyze = qanalyze;
    }

    public int getQtype() {
        return qtype;
    }

    public void setQtype(int qtype) {
        this.qtype = qtype;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(String selectItem) {
        this.selectItem = selectItem;
    }

    public String getTestCuid() {
        return testCuid;
    }

    public void setTestCuid(String testCuid) {
        this.testCuid = testCuid;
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

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getCourseCuid() {
        return courseCuid;
    }

    public void setCourseCuid(String courseCuid) {
        this.courseCuid = courseCuid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
