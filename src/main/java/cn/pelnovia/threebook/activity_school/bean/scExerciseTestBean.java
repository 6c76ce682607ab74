/*
 * Models one question with its answer options and derives letter codes from them. Each option in
 * answers carries a right flag and a selected flag. getRightanswerCode and getSeleanswerCode walk
 * the list in order and pass each matching index plus 10 to AZ, so option 0 becomes "A". Rising
 * indices map to rising characters, so both codes come out in ascending order, the same order sort
 * gives to text passed to setSeleanswerCode. The nested scExerciseTestAnswerBean holds one option.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

/**
 * desc ：问答题
 */
public class scExerciseTestBean implements Serializable {


    public boolean isRefresh() {
        return Refresh;
    }

    public void setRefresh(boolean refresh) {
        Refresh = refresh;
    }

    /**
     * Defaults to true until setRefresh is called.
     */
    boolean Refresh=true;

    /**
     * Rebuilds the code from answers on every call instead of reading the rightanswerCode field.
     * With options flagged right at indices 0 and 2, the result is AZ(10)+AZ(12) = "AC". A null or
     * empty list gives an empty string, and an index above 51 adds nothing because AZ returns ""
     * past 61.
     */
    public String getRightanswerCode() {

        String seleCode = "";
        if (answers != null && answers.size() > 0) {
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).isIfright()) {
                    seleCode += AZ(i + 10);
                }
            }
        }

        return seleCode;
    }

    /**
     * Maps 0-9 to digits, 10-35 to 'A'-'Z' and 36-61 to 'a'-'z'.
     */
    public String AZ (int i){
        String code="";
        if (-1<i&&i<10){
            code=i+"";
        }else if (9<i&&i<36){
            // For 10..35, adding 55 lands on 'A' (65) through 'Z' (90); for example, 12 gives 'C'.
            char s =(char)(i+55);
            code=s+"";
        }else if (35<i&&i<62){
            // For 36..61, adding 61 lands on 'a' (97) through 'z' (122).
            char s = (char)(i+61);
            code=s+"";
        }
        // Any value outside 0..61, including negatives, falls through every branch and returns the
        // empty string.
        return code;
    }

    public List<String> getImgvideores() {
        return imgvideores;
    }

    public void setImgvideores(List<String> imgvideores) {
        this.imgvideores = imgvideores;
    }

    public void setRightanswerCode(String rightanswerCode) {
        this.rightanswerCode = rightanswerCode;
    }

    /**
     * Both code fields start as empty strings rather than null.
     */
    private String rightanswerCode="";

    /**
     * Same walk as getRightanswerCode but over the selected flags. The result depends only on
     * which options are flagged, never on what was passed to setSeleanswerCode; flags at indices 1
     * and 0 give "AB".
     */
    public String getSeleanswerCode() {
        String seleCode = "";

        if (answers != null&&answers.size()>0) {
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).isIfsele()) {
                    seleCode += AZ(i + 10);
                }
            }
        }

        return seleCode;
    }

    public void setSeleanswerCode(String seleanswerCode) {

        // Sorting on the way in keeps a stored code in the same ascending order the getters
        // produce. A null argument throws NullPointerException inside sort.
        this.seleanswerCode = sort(seleanswerCode);
    }

    /**
     * Bubble sort by char value: each outer pass walks from the end down to i and moves the
     * smallest remaining char to position i. For "CA", the first pass compares 'A' with 'C', swaps
     * them, and returns "AC"; equal neighbours are also swapped because of <=, which leaves the
     * text unchanged.
     */
    public String sort(String a) {
        char[] arr = a.toCharArray();
        for (int i = 0; i < a.length(); i++) {
            for (int j = a.length() - 1; j > i; j--) {
                if (arr[j] <= arr[j - 1]) {
                    char temp = arr[j];
                    arr[j] = arr[j - 1];
                    arr[j - 1] = temp;
                }
            }
        }
        String c = new String(arr);
        return c;
    }

    private String seleanswerCode = "";
    private List<String> imgvideores;

    private String question;
    private String type;
    private String note;
    private String explain;

    private List<scExerciseTestAnswerBean> answers;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public List<scExerciseTestAnswerBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<scExerciseTestAnswerBean> answers) {
        this.answers = answers;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }


    /**
     * One answer option: its text, whether it is correct, and whether it is selected. The outer
     * getters read the two flags by the option's list position.
     */
    public static class scExerciseTestAnswerBean implements Serializable {


        String answer;
        boolean ifright;
        boolean ifsele;

        public scExerciseTestAnswerBean() {
        }

        /**
         * Each setter only assigns its own field, so the order of these three calls has no effect.
         */
        public scExerciseTestAnswerBean(String answer, boolean ifright, boolean ifsele) {
            setIfright(ifright);
            setIfsele(ifsele);
            setAnswer(answer);
        }

        public boolean isIfsele() {
            return ifsele;
        }

        public void setIfsele(boolean ifsele) {
            this.ifsele = ifsele;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public boolean isIfright() {
            return ifright;
        }

        public void setIfright(boolean ifright) {
            this.ifright = ifright;
        }
    }
}
