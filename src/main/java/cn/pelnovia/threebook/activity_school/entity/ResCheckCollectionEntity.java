/*
 * Serializable holder of a single message string, read through one getter.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class ResCheckCollectionEntity implements Serializable {
    private String message;

    public String getMessage() { return message; }
}
