/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.zennerix.internet_hospital_patient.home.bean;

public class HomeKnoledgeBean {
}
