/*
 * Holds one int count, read through its getter; it is 0 if never filled.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class ZBOnlineNum implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
