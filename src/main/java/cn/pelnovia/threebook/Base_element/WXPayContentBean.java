/*
 * Read-only model of a WeChat pay order reply. The outer object wraps a data object whose fields
 * hold the values a PayReq needs, and every field is read through getters only.
 */
package cn.pelnovia.threebook.Base_element;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * WeChat pay order parameters for PayReq.
 */
public class WXPayContentBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String retmsg;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as the received text rather than parsed into a number.
         */
        private String timestamp;
        /**
         * Gson maps the JSON key "package" onto packageX, because package is a reserved word in
         * Java and cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getRetmsg() {
            return retmsg;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
