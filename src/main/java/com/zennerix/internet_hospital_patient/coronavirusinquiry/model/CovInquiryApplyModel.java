/*
 * A model for the patient-list presenter that adds nothing to MvpModel, whose user service the
 * presenter calls directly.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovInquiryApplyContract;

public class CovInquiryApplyModel extends MvpModel implements CovInquiryApplyContract.Model {

}
