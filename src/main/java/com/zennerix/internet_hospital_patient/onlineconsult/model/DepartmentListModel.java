/*
 * Adds nothing to MvpModel, so the department list contract is met only by inherited members.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DepartmentListContract;

public class DepartmentListModel extends MvpModel implements DepartmentListContract.Model {

}
