/*
 * Groups module entries under a category name; each entry pairs a label and icon resource id with
 * a Class reference. All fields are public and stored as given.
 */
package com.zennerix.internet_hospital_patient.home.bean;

import java.util.List;

public class HomeModuleBean {
  public String categoryName;
  public List<HomeModuleItemBean> modules;

  public HomeModuleBean(String categoryName, List<HomeModuleItemBean> modules) {
    this.categoryName = categoryName;
    this.modules = modules;
  }

  public static class HomeModuleItemBean {
    public String moduleName;
    public int iconResId;
    /**
     * Accepts any class; nothing here checks it or what it refers to.
     */
    public Class<?> clazz;

    public HomeModuleItemBean(String moduleName, int iconResId, Class<?> clazz) {
      this.moduleName = moduleName;
      this.iconResId = iconResId;
      this.clazz = clazz;
    }
  }
}
