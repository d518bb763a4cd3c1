/*
 * Empty model for the cancellation-success screen. It adds nothing beyond what MvpModel already
 * provides.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.user.contract.CancelAccountSucContract;

public class CancelAccountSucModel extends MvpModel implements CancelAccountSucContract.Model {
}
