/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class PromoteGateDesBean implements Serializable {
}
