/*
 * Adds no members, so the consult list contract is served only by what MvpModel provides.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConsultListContract;

public class ConsultListModel extends MvpModel implements ConsultListContract.Model {


}
