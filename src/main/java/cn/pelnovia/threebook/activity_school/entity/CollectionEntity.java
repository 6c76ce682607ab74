/*
 * Nested Serializable classes in which only the innermost ResultBean holds data: a course name, a
 * creation time string and two boolean flags, selected and visible. Both flags default to false
 * and have getters only.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class CollectionEntity implements Serializable {
    public static class DataBean implements Serializable {
        public static class ResultBean implements Serializable {
            private String courseName;
            private String createTimeStr;
            private boolean selected;
            private boolean visible;

            public String getCourseName() { return courseName; }

            public String getCreateTimeStr() { return createTimeStr; }

            public boolean isSelected() { return selected; }

            public boolean isVisible() { return visible; }
        }
    }
}
