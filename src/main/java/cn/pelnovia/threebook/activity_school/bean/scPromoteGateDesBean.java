/*
 * A serializable type with no fields or methods; its instances carry no state.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;

public class scPromoteGateDesBean implements Serializable {
}
