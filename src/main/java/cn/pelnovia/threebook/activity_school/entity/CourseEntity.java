/*
 * Empty Serializable class with no fields or methods of its own.
 */
package cn.pelnovia.threebook.activity_school.entity;

import java.io.Serializable;

public class CourseEntity implements Serializable {
}
