/*
 * Empty model for the recent-session screen; its presenter calls the inherited user and home
 * service accessors directly.
 */
package com.zennerix.internet_hospital_patient.im.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.im.contract.RecentSessionContract;

public class RecentSessionModel extends MvpModel implements RecentSessionContract.Model {
    public RecentSessionModel() {
    }
}
