/*
 * Serializable outer class whose nested DataBean holds a current price as a double and a thumbnail
 * string, both read-only.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class CurriculumDetailsEntity implements Serializable {
    public static class DataBean implements Serializable {
        private double currentPrice;
        private String thumbnail;

        public double getCurrentPrice() { return currentPrice; }

        public String getThumbnail() { return thumbnail; }
    }
}
