/*
 * Model for the free-consult doctor list. It adds nothing to MvpModel, and the presenter calls
 * getConsultService on it.
 */
package com.zennerix.internet_hospital_patient.freeconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.freeconsult.contract.FreeConsultDoctorListContract;

public class FreeConsultDoctorListModel extends MvpModel implements FreeConsultDoctorListContract.Model {
}
