/*
 * Model for the department doctor list that adds nothing to MvpModel beyond filling the contract's
 * Model type.
 */
package com.zennerix.internet_hospital_patient.eleclinic.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.eleclinic.contract.DepartmentListContract;

public class DepartmentListModel extends MvpModel implements DepartmentListContract.Model{
}
