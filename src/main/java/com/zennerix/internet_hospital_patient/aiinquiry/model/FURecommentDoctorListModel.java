/*
 * Gives the recommended-doctor presenter the plain MvpModel behaviour, including the home service
 * it calls directly.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.model;

import com.zennerix.internet_hospital_patient.aiinquiry.contract.FURecommentDoctorListContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;

public class FURecommentDoctorListModel extends MvpModel implements FURecommentDoctorListContract.Model {

}
