/*
 * Model for the visit-history list; it declares no members and inherits everything from MvpModel.
 */
package com.zennerix.internet_hospital_patient.home.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.home.contract.HistoryVisitDoctorListContract;

public class HistoryVisitDoctorListModel extends MvpModel implements HistoryVisitDoctorListContract.Model {
}
