/*
 * Serializable model of a paged list response with a success flag, an int status and a DataBean
 * holding a total count and a list of ResultBean items. Each item carries an id, a current price
 * as a double, a goods price as a string, image and thumbnail strings, and a status string. status
 * is the only item field with a setter, so callers can change it in place on loaded items.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;
import java.util.List;

public class TrainCentreEntity implements Serializable {
    private boolean success;
    private int status;
    private DataBean data;

    public boolean isSuccess() { return success; }

    public int getStatus() { return status; }

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int totalCount;
        private List<ResultBean> result;

        public int getTotalCount() { return totalCount; }

        public List<ResultBean> getResult() { return result; }

        public static class ResultBean implements Serializable {
            private String id;
            private double currentPrice;
            private String goodsImg;
            /**
             * Stored as a String, unlike the double currentPrice, so arithmetic on it needs
             * parsing first.
             */
            private String goodsPrice;
            private String status;
            private String thumbnail;

            public String getId() { return id; }

            public double getCurrentPrice() { return currentPrice; }

            public String getGoodsImg() { return goodsImg; }

            public String getGoodsPrice() { return goodsPrice; }

            public String getStatus() { return status; }

            public void setStatus(String status) { this.status = status; }

            public String getThumbnail() { return thumbnail; }
        }
    }
}
