/*
 * Model for the user guide screen; it adds nothing to the shared MvpModel base or the contract.
 */
package com.zennerix.internet_hospital_patient.home.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.home.contract.UserGuideContract;

public class UserGuideModel extends MvpModel implements UserGuideContract.Model {
}
