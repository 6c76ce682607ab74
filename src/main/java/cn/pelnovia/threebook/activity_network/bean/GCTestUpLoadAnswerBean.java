/*
 * Empty Serializable type with no fields or methods.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class GCTestUpLoadAnswerBean implements Serializable {
}
