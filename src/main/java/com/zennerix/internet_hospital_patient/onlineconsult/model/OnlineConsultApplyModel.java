/*
 * Creates an online consult order automatically by passing the caller's request bean unchanged to
 * the consult service's auto-apply call. The returned observable carries the resulting order
 * detail, and building the request and subscribing are left to the caller.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;

import io.reactivex.Observable;

public class OnlineConsultApplyModel extends MvpModel implements OnlineConsultApplyContract.Model {

    @Override
    public Observable<ResConsultOrderDetailBean> autoCreateOrder(ReqAutoConsultApplyBean reqAutoConsultApplyBean) {
        return getConsultService().consultAutoApply(reqAutoConsultApplyBean);
    }
}
