/*
 * Adds nothing to MvpModel; it only fills the empty Model role of the department selection
 * contract.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.model;

import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionDepartmentFragmentContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;

public class QuestionDepartmentFragmentModel extends MvpModel implements QuestionDepartmentFragmentContract.Model {
}
