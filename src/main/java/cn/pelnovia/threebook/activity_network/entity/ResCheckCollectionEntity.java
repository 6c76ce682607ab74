/*
 * Serializable read-only pair of an int status and a message string, with no setters or
 * constructor.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class ResCheckCollectionEntity implements Serializable {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
