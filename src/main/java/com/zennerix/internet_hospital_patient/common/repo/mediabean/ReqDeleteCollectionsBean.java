/*
 * Request body holding one list of Integer values, which the setter stores and the getter returns
 * by the same reference.
 */
package com.zennerix.internet_hospital_patient.common.repo.mediabean;

import java.util.List;

public class ReqDeleteCollectionsBean {
  private List<Integer> collects;

  public List<Integer> getCollects() {
    return collects;
  }

  public void setCollects(List<Integer> collects) {
    this.collects = collects;
  }
}
