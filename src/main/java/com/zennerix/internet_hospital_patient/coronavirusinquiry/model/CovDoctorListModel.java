/*
 * A model for the doctor-list presenter that adds nothing to MvpModel, whose services the
 * presenter calls directly.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovDoctorListContract;

public class CovDoctorListModel extends MvpModel implements CovDoctorListContract.Model {
}
