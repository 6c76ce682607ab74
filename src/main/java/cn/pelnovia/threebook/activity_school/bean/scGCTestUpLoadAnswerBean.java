/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scGCTestUpLoadAnswerBean implements Serializable {
}
