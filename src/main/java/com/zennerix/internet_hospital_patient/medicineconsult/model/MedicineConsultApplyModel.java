/*
 * Model for the medicine consultation application that adds nothing to MvpModel;
 * MedConsultApplyInfoPresenter creates it.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.MedicineConsultApplyContract;

public class MedicineConsultApplyModel extends MvpModel implements MedicineConsultApplyContract.Model {
}
