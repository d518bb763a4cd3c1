/*
 * Empty model for the notice list; the presenter reaches the user service through accessors
 * inherited from MvpModel.
 */
package com.zennerix.internet_hospital_patient.im.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.im.contract.NoticeListContract;

public class NoticeListModel extends MvpModel implements NoticeListContract.Model {
    public NoticeListModel() {
    }
}
