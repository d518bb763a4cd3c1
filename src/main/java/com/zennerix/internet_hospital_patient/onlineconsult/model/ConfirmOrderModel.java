/*
 * Adds no members, so the order confirmation contract gets only what MvpModel already provides.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConfirmOrderContract;

public class ConfirmOrderModel extends MvpModel implements ConfirmOrderContract.Model {

}
