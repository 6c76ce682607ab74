/*
 * Serializable model of a paged list response: a success flag and a DataBean holding a total count
 * and a list of ResultBean records. Each record carries a time string, an int score, a service
 * content string and a service type string. Every value is read through getters only, and data and
 * result stay null unless populated.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;
import java.util.List;

public class ConsumptionRecordEntity implements Serializable {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() { return success; }

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        /**
         * Nothing here ties totalCount to result.size(), so the two can differ.
         */
        private int totalCount;
        private List<ResultBean> result;

        public int getTotalCount() { return totalCount; }

        public List<ResultBean> getResult() { return result; }

        public static class ResultBean implements Serializable {
            private String createTimeStr;
            private int score;
            private String serviceContent;
            private String serviceType;

            public String getCreateTimeStr() { return createTimeStr; }

            public int getScore() { return score; }

            public String getServiceContent() { return serviceContent; }

            public String getServiceType() { return serviceType; }
        }
    }
}
