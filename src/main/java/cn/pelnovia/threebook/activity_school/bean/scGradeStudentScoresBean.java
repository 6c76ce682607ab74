/*
 * Serializable read-only record of a name, a chapterCuid and extend1, all strings returned as
 * stored.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGradeStudentScoresBean implements Serializable {
    private String chapterCuid;
    private String extend1;
    private String name;

    public String getChapterCuid() { return chapterCuid; }

    public String getExtend1() { return extend1; }

    public String getName() { return name; }
}
