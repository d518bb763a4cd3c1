/*
 * Empty model for the inquiry order detail screen; it adds nothing to MvpModel beyond meeting that
 * screen's contract.
 */
package com.zennerix.internet_hospital_patient.order.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.order.contract.CovInquiryOrderDetailContract;

public class CovInquiryOrderDetailModel extends MvpModel implements CovInquiryOrderDetailContract.Model {
}
