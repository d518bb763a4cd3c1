/*
 * Doctor-list model that adds nothing to MvpModel, so the services it offers come from that base
 * class.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.model;

import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicIndexContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;

public class ChronicIndexModel extends MvpModel implements ChronicIndexContract.Model {
}
