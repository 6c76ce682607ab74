/*
 * Holds one question with its text, media, choices, answer key, error and success counters, and
 * the user's answer state. Two answer strings start empty rather than null. Two derived getters
 * pass them through withCommas to give a sorted, comma-joined form, and getFormatUseranswer does
 * this only when type is 2.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class QQuestionBean implements Serializable {
    private String answer;
    private String answerKey;
    private List<String> choices;
    private String classCuid;
    private String cuid;
    private String dXanswer = "";
    private int errorNum;
    private String mark;
    private String question;
    private String questionImage;
    private int questionNo;
    private String questionVideo;
    private ExerCiseTestRecodeBean recodebean;
    private String reserve1;
    private String reserve2;
    private int successNum;
    private int type;
    private String useranswer = "";
    private boolean ifColl;

    public String getAnswer() { return answer; }

    public String getAnswerKey() { return answerKey; }

    public List<String> getChoices() { return choices; }

    public String getClassCuid() { return classCuid; }

    public void setClassCuid(String classCuid) { this.classCuid = classCuid; }

    public String getCuid() { return cuid; }

    public String getDXanswer() { return dXanswer; }

    public void setDXanswer(String dXanswer) { this.dXanswer = dXanswer; }

    public int getErrorNum() { return errorNum; }

    public String getMark() { return mark; }

    public String getQuestion() { return question; }

    public String getQuestionImage() { return questionImage; }

    public int getQuestionNo() { return questionNo; }

    public String getQuestionVideo() { return questionVideo; }

    public ExerCiseTestRecodeBean getRecodebean() { return recodebean; }

    public void setRecodebean(ExerCiseTestRecodeBean recodebean) { this.recodebean = recodebean; }

    public String getReserve1() { return reserve1; }

    public String getReserve2() { return reserve2; }

    public int getSuccessNum() { return successNum; }

    public int getType() { return type; }

    public String getUseranswer() { return useranswer; }

    public void setUseranswer(String useranswer) { this.useranswer = useranswer; }

    public boolean isIfColl() { return ifColl; }

    public void setIfColl(boolean ifColl) { this.ifColl = ifColl; }

    /**
     * Formats every time, whatever the type; a null dXanswer gives "".
     */
    public String getDXanswerDH() { return withCommas(dXanswer); }

    /**
     * Any type other than 2 returns useranswer untouched, which is null if it was set to null.
     */
    public String getFormatUseranswer() { return type == 2 ? withCommas(useranswer) : useranswer; }

    /** 多选答案：字母排序后用逗号拼接，如 "CA" -> "A,C" */
    private static String withCommas(String letters) {
        if (letters == null) return "";
        // Commas are removed first, so input that is already formatted gets normalised again. For
        // example "B,A " becomes "BA", then after sorting ends as "A,B". trim clears only the
        // ends, so an inner space stays; it sorts before letters and gives a leading " ,".
        char[] cs = letters.replace(",", "").trim().toCharArray();
        // Sorts by char value, which puts uppercase before lowercase and keeps duplicates, so "AA"
        // gives "A,A".
        Arrays.sort(cs);
        StringBuilder sb = new StringBuilder();
        for (char c : cs) {
            // A comma goes before every char except the first, so empty input returns "".
            if (sb.length() > 0) sb.append(',');
            sb.append(c);
        }
        return sb.toString();
    }
}
