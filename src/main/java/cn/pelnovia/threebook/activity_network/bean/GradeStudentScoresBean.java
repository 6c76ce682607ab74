/*
 * Read-only record pairing a name with a chapter id and one extra string, each exposed by a getter
 * and never set here.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class GradeStudentScoresBean implements Serializable {
    private String name;
    private String chapterCuid;
    private String extend1;

    public String getName() {
        return name;
    }

    public String getChapterCuid() {
        return chapterCuid;
    }

    public String getExtend1() {
        return extend1;
    }
}
