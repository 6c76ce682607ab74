/*
 * Holds the details of one test question as a Serializable bean: question text, answer, analysis,
 * score and owning ids, with plain getters and setters and no other logic. It keeps two separate
 * answer fields, answer and answer_right, plus answers_kule as a list of strings. The class never
 * copies between them, so each must be filled on its own.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class scGCTestDetailBean implements Serializable {

    /**
     * Starts as six spaces rather than null or empty, so reading it before setAnswer_right gives a
     * non-empty blank string. It is package-private, unlike the private fields below.
     */
    String answer_right="      ";
    /**
     * Null until setAnswers_kule is called. The getter returns this same list object, so changes
     * made through it show in this bean.
     */
    List<String> answers_kule;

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

    private String answer;
    private String code;
    /**
     * Typed as Object, as are isUse and isdel, so these hold whatever value was set, and callers
     * must check the runtime type before casting. By contrast, updateTime is a String.
     */
    private Object createTime;
    private String cuid;
    /**
     * difficult and qtype are ints that read 0 until set; this class defines no allowed values for
     * either.
     */
    private int difficult;
    private String extend1;
    private String extend2;
    private Object isUse;
    private Object isdel;
    /**
     * Stored as a double and reads 0.0 until set.
     */
    private double lseq;
    private String name;
    private String qanalyze;
    private int qtype;
    private String question;
    /**
     * A double score that reads 0.0 until set, kept apart from the int difficult.
     */
    private double score;
    /**
     * Plain text stored as given; nothing in this class parses it.
     */
    private String selectItem;
    private String testCuid;
    private String userCuid;
    private String userName;
    private String chapterCode;
    private String courseCuid;
    private String updateTime;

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
