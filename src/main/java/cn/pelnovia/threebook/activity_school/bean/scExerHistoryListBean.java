/*
 * Holds one exercise-history record as a Serializable bean of plain fields with getters and
 * setters. The only derived value is getCorrectRate, which turns the stored percentage text into
 * an int. toString lists every field except score.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scExerHistoryListBean implements Serializable {

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Starts at -1 rather than the int default 0, so a record whose score was never set reads -1.
     */
    int score=-1;


    /**
     * The accessor pair is spelled getClasscuid/setClasscuid while the field is classCuid, so
     * JavaBeans-style property lookup sees the name in that lower-case form.
     */
    public String getClasscuid() {
        return classCuid;
    }

    public void setClasscuid(String classcuid) {
        this.classCuid = classcuid;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    private String classCuid;
    private String catId;

        /**
         * Package-private and false until setIfJustDoTest is called.
         */
        boolean ifJustDoTest=false;

    public boolean isIfJustDoTest() {
        return ifJustDoTest;
    }


    public void setIfJustDoTest(boolean ifJustDoTest) {
        this.ifJustDoTest = ifJustDoTest;
    }

    /**
     * Removes every percent sign and parses the rest as a base-10 int, so "85%" gives 85. Decimal
     * text such as "85.5%" throws NumberFormatException, and a null correctRate throws
     * NullPointerException, so integer text must have been set first.
     */
    public int getCorrectRate() {

        return Integer.parseInt(correctRate.replace("%", ""));
    }

    /**
     * Stores the text exactly as given; nothing is checked or parsed until getCorrectRate runs.
     */
    public void setCorrectRate(String ncorrectRate) {

        this.correctRate = ncorrectRate;
    }

    private String correctRate;

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    private String groupTime;
    private int level;
    private int moduleType;
    private String name;
    private int right;
    private int total;
    private int useTime;

    @Override
    public String toString() {
        return "scExerHistoryListBean{" +
                "ifJustDoTest=" + ifJustDoTest +
                ", classCuid='" + classCuid + '\'' +
                ", catId='" + catId + '\'' +
                ", correctRate='" + correctRate + '\'' +
                ", groupTime='" + groupTime + '\'' +
                ", level=" + level +
                ", moduleType=" + moduleType +
                ", name='" + name + '\'' +
                ", right=" + right +
                ", total=" + total +
                ", useTime=" + useTime +
                '}';
    }
}
