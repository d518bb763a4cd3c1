/*
 * Adds nothing to MvpModel; it only fills the question flow contract's empty Model role.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.model;

import com.zennerix.internet_hospital_patient.advisoryplatform.contract.InitiateQuestionContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;

public class InitiateQuestionModel extends MvpModel implements InitiateQuestionContract.Model {
}
