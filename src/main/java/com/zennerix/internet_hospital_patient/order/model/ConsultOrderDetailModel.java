/*
 * Loads a consultation order's detail from one of two consult-service endpoints, chosen by a flag
 * fixed at construction; both return the same bean type, so callers handle either result the same
 * way.
 */
package com.zennerix.internet_hospital_patient.order.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.order.contract.ConsultOrderDetailContract;

import io.reactivex.Observable;

public class ConsultOrderDetailModel extends MvpModel implements ConsultOrderDetailContract.Model {

    private boolean isWz;

    public ConsultOrderDetailModel(boolean isWz) {
        this.isWz = isWz;
    }

    @Override
    public Observable<ResConsultOrderDetailBean> getDetailData(int id) {
        // True routes to the Wz detail endpoint, false to the plain one.
        if (isWz) {
            return getConsultService().getWzConsultOrderDetail(id);
        } else {
            return getConsultService().getConsultOrderDetail(id);
        }
    }
}
