/*
 * Generic reply envelope in which the type parameter T is the shape of the data payload, so one
 * class can wrap different reply bodies; for instance, with T = ClassDetailBean, getData() returns
 * a ClassDetailBean.
 */
package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

/**
 * Reply envelope of the app server: {"status":0,"msg":"...","errorcode":"000000","data":...}; status 0 means success.
 */
public class kule_BaseBean<T> implements Serializable {
    private int status;
    private String msg;
    private String errorcode;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public T getData() {
        return data;
    }
}
