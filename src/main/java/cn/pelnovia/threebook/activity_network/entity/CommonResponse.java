package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

/**
 * Any server reply, read for its msg (e.g. "登录已失效") and success flag.
 */
public class CommonResponse implements Serializable {
    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
