package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

/**
 * Payment reply; data is the signed Alipay order string.
 */
public class PayContentBean implements Serializable {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
