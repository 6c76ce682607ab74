/*
 * Holds a response envelope of a success flag and an int status around a DataBean. The DataBean
 * pairs a total count with one page of ResultBean rows. Each row has an id, two image strings, a
 * numeric current price and a text goods price. All three levels are Serializable, so the whole
 * tree can be serialized together.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of goods; status of a row is "1" when checked in the cart.
 */
public class TrainCentreEntity implements Serializable {
    private boolean success;
    private int status;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int totalCount;
        /**
         * Stays null unless filled, so callers should check it before iterating.
         */
        private List<ResultBean> result;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            private int id;
            private String thumbnail;
            /**
             * A double, while goodsPrice below is a string, so one cannot stand in for the other
             * without parsing.
             */
            private double currentPrice;
            private String goodsImg;
            private String goodsPrice;
            private String status;

            public int getId() {
                return id;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getStatus() {
                return status;
            }

            /**
             * The only setter in the file, so status is the one row value that can change after
             * the row is built.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
