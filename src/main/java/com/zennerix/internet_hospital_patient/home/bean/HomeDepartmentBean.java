/*
 * Pairs a department display name with an icon resource id, both public and set once in the
 * constructor.
 */
package com.zennerix.internet_hospital_patient.home.bean;

public class HomeDepartmentBean {
  public String name;
  public int iconResId;

  public HomeDepartmentBean(String name, int iconResId) {
    this.name = name;
    this.iconResId = iconResId;
  }
}
