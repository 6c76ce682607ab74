/*
 * Pairs one PracticenotesBean and one MarkBean in a Serializable wrapper, together with a flag
 * that starts false and changes only through its setter. The only constructor takes both parts, so
 * every instance starts with whatever references the caller passes, null included. Both nested
 * types are also Serializable. Java serialization needs this because the wrapper's fields are
 * written along with it, and a nested type that was not Serializable would make writing the
 * wrapper throw NotSerializableException.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class ExerCiseTestRecodeBean implements Serializable {
    /**
     * ifgetRecodeAready:标记是否请求过历史记录
     */

    boolean ifgetRecodeAready = false;
    /**
     * Stores the given references as they are, without copying. Later changes to either bean made
     * through the caller's reference show up here too.
     */
    public ExerCiseTestRecodeBean(PracticenotesBean practicenotesBean, MarkBean markBean){
        this.practicenotes=practicenotesBean;
        this.mark =markBean;
    }

    /**
     * Reports the flag as last set. The constructor does not touch it, so a new instance always
     * reports false.
     */
    public boolean isIfgetRecodeAready() {
        return ifgetRecodeAready;
    }

    /**
     * Setting it back to false is allowed, and nothing else in this class reads it.
     */
    public void setIfgetRecodeAready(boolean ifgetRecodeAready) {
        this.ifgetRecodeAready = ifgetRecodeAready;
    }

    /**
     * These fields are declared after the methods that use them, but their place in the source has
     * no effect on behaviour.
     */
    private PracticenotesBean practicenotes;
    private MarkBean mark;

    public PracticenotesBean getPracticenotes() {
        return practicenotes;
    }

    public void setPracticenotes(PracticenotesBean practicenotes) {
        this.practicenotes = practicenotes;
    }

    public MarkBean getMark() {
        return mark;
    }

    public void setMark(MarkBean mark) {
        this.mark = mark;
    }

    /**
     * Practice record fields. Int fields default to 0, and String and Object fields default to
     * null when never set.
     */
    public static class PracticenotesBean implements Serializable{

        /**
         * answerState is an int here, whereas AnswerCardBean keeps its answerState as a String.
         */
        private int answerState;
        private String classCuid;
        /**
         * createTime is a String here while MarkBean holds a long, so moving it between the two
         * needs parsing or formatting.
         */
        private String createTime;
        private String createUser;
        private String cuid;
        /**
         * level is typed Object here but int in MarkBean, so code reading both must convert.
         * Whatever value is stored here must itself be Serializable, or writing the wrapper fails.
         */
        private Object level;
        private int moduleType;
        private String practiceSpent;
        private String practiceTime;
        private String questionbankCuid;
        private String remarks;
        private String reserve1;
        private String reserve3;
        private int type;
        private String userAnswers;

        public int getAnswerState() {
            return answerState;
        }

        public void setAnswerState(int answerState) {
            this.answerState = answerState;
        }

        public String getClassCuid() {
            return classCuid;
        }

        public void setClassCuid(String classCuid) {
            this.classCuid = classCuid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public String getPracticeSpent() {
            return practiceSpent;
        }

        public void setPracticeSpent(String practiceSpent) {
            this.practiceSpent = practiceSpent;
        }

        public String getPracticeTime() {
            return practiceTime;
        }

        public void setPracticeTime(String practiceTime) {
            this.practiceTime = practiceTime;
        }

        public String getQuestionbankCuid() {
            return questionbankCuid;
        }

        public void setQuestionbankCuid(String questionbankCuid) {
            this.questionbankCuid = questionbankCuid;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getReserve1() {
            return reserve1;
        }

        public void setReserve1(String reserve1) {
            this.reserve1 = reserve1;
        }

        public String getReserve3() {
            return reserve3;
        }

        public void setReserve3(String reserve3) {
            this.reserve3 = reserve3;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserAnswers() {
            return userAnswers;
        }

        public void setUserAnswers(String userAnswers) {
            this.userAnswers = userAnswers;
        }
    }

    /**
     * Mark fields. errorCount, rightCount and the other ints start at 0, so an unset count reads
     * the same as a real zero.
     */
    public static class MarkBean implements Serializable{

        private String classCuid;
        /**
         * createTime is a long here, and its default of 0 cannot be told apart from a stored zero.
         */
        private long createTime;
        private String cuid;
        private int level;
        private int moduleType;
        private String questionbankCuid;
        private String reserve1;
        private String reserve3;
        private String spec;
        private String userCuid;
        /**
         * errorCount and rightCount are stored separately. Nothing here keeps them consistent or
         * derives a total from them.
         */
        private int errorCount;
        private int rightCount;
        /**
         * mark is a String with the same name as the outer field of type MarkBean. getMark on the
         * outer class returns the bean, and getMark on this class returns the string.
         */
        private String mark;

        public int getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public int getRightCount() {
            return rightCount;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getClassCuid() {
            return classCuid;
        }

        public void setClassCuid(String classCuid) {
            this.classCuid = classCuid;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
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

        public String getQuestionbankCuid() {
            return questionbankCuid;
        }

        public void setQuestionbankCuid(String questionbankCuid) {
            this.questionbankCuid = questionbankCuid;
        }

        public String getReserve1() {
            return reserve1;
        }

        public void setReserve1(String reserve1) {
            this.reserve1 = reserve1;
        }

        public String getReserve3() {
            return reserve3;
        }

        public void setReserve3(String reserve3) {
            this.reserve3 = reserve3;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getUserCuid() {
            return userCuid;
        }

        public void setUserCuid(String userCuid) {
            this.userCuid = userCuid;
        }
    }
}
