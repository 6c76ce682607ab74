/*
 * Empty Serializable class with no fields or methods.
 */
package cn.pelnovia.threebook.activity_network.entity;

import java.io.Serializable;

public class VideoPlayEntity implements Serializable {
}
