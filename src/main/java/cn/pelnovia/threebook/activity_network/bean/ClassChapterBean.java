/*
 * Two-level model: a chapter holds a name and a list of ChildBean lessons. The lessons are
 * read-only except code and ifselected, which callers can change after loading; ifselected lets a
 * list track selection state locally.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a course with its lessons (child); isfree 0 marks a free lesson, extend2 "0" an unlearned one.
 */
public class ClassChapterBean implements Serializable {
    private String name;
    /**
     * Has no initialiser, so it stays null until it is filled.
     */
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean implements Serializable {
        private String cuid;
        private String courseCuid;
        private String code;
        private String name;
        private String summary;
        private String duration;
        private String picUrl;
        /**
         * A String, so a check for "0" must use equals; the number 0 and "0" differ.
         */
        private String extend2;
        /**
         * An int, so it reads as 0 when absent, which the class comment treats as free.
         */
        private int isfree;
        /**
         * Defaults to false and changes only through setIfselected.
         */
        private boolean ifselected;

        public String getCuid() {
            return cuid;
        }

        public String getCourseCuid() {
            return courseCuid;
        }

        public String getCode() {
            return code;
        }

        /**
         * One of the two setters, so code can rewrite it after loading.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getDuration() {
            return duration;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getExtend2() {
            return extend2;
        }

        public int getIsfree() {
            return isfree;
        }

        public boolean isIfselected() {
            return ifselected;
        }

        public void setIfselected(boolean ifselected) {
            this.ifselected = ifselected;
        }
    }
}
