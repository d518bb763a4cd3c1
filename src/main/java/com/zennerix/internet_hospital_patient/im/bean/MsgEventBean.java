/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.zennerix.internet_hospital_patient.im.bean;

public class MsgEventBean {
}
