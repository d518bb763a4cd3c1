/*
 * Entries for a sectioned list built on SectionEntity: one constructor makes a header row carrying
 * a title string, the other wraps a MineModuleBean item holding name, icon resource id and Class.
 */
package com.zennerix.internet_hospital_patient.home.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MineModuleSectionBean extends SectionEntity<MineModuleSectionBean.MineModuleBean> {


  /**
   * isHeader marks the row as a header and header is its title.
   */
  public MineModuleSectionBean(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public MineModuleSectionBean(MineModuleBean t) {
    super(t);
  }

  public static class MineModuleBean {
    public String name;
    public int iconResId;
    public Class<?> clazz;

    public MineModuleBean(String name, int iconResId, Class<?> clazz) {
      this.name = name;
      this.iconResId = iconResId;
      this.clazz = clazz;
    }
  }
}
