/*
 * Fetches pages of pharmacists through the consult service's doctor list call, with the profession
 * filter fixed.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.model;

import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistListContract;

import io.reactivex.Observable;

public class PharmacistListModel extends MvpModel implements PharmacistListContract.Model {

    @Override
    public Observable<ResDoctorListBean> getDoctorList(String keyword, String province, String city, String hospitalId, int page, int pageSize) {
        // The profession code is always the pharmacist one, so callers cannot widen the list. The
        // three null arguments leave those service filters unset.
        return getConsultService().getDoctorList(Mapping.Profession.PHARMACIST.getCode(),
                keyword, null, province, city, hospitalId, null, null, page, pageSize);
    }
}
