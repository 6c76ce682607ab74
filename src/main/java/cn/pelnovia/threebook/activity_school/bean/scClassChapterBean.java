/*
 * Describes a chapter as a name plus a list of child entries. Each child has ids, a code, names, a
 * duration, a summary, two extend strings and a selection flag.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.List;

public class scClassChapterBean implements Serializable {
    /**
     * Null until filled, so callers must check before iterating.
     */
    private List<ChildBean> child;
    private String name;

    public List<ChildBean> getChild() { return child; }

    public String getName() { return name; }

    /**
     * Serializable because the chapter's child list holds these and is written along with it.
     */
    public static class ChildBean implements Serializable {
        private String aliasName;
        private String code;
        private String courseCuid;
        private String cuid;
        private String duration;
        private String extend1;
        private String extend2;
        private String name;
        private String summary;
        /**
         * Settable flag that is false until set. Besides code, it is the only field callers can
         * change.
         */
        private boolean ifselected;

        public String getAliasName() { return aliasName; }

        public String getCode() { return code; }

        public void setCode(String code) { this.code = code; }

        public String getCourseCuid() { return courseCuid; }

        public String getCuid() { return cuid; }

        public String getDuration() { return duration; }

        public String getExtend1() { return extend1; }

        public String getExtend2() { return extend2; }

        public String getName() { return name; }

        public String getSummary() { return summary; }

        public boolean isIfselected() { return ifselected; }

        public void setIfselected(boolean ifselected) { this.ifselected = ifselected; }
    }
}
