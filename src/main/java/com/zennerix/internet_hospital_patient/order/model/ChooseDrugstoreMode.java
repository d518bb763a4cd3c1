/*
 * Supplies the network calls behind choosing a drugstore and buying a prescription: city lists,
 * paged drugstore lists, new purchase orders and repeat purchases. Each method forwards its
 * arguments to the common or consult service and returns the resulting Observable without
 * subscribing, so threading and subscription are left to the caller.
 */
package com.zennerix.internet_hospital_patient.order.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResDrugstoreBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResReBuyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqBuyRetry;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionOrders;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResGenPrescriptionOrder;
import com.zennerix.internet_hospital_patient.order.contract.ChooseDrugstoreContract;

import io.reactivex.Observable;

public class ChooseDrugstoreMode extends MvpModel implements ChooseDrugstoreContract.Model {

    @Override
    public Observable<ResCityListBean> getCityList(int deliveryMethod) {
        // The first two arguments are the same fixed values on every city-list request; only the
        // delivery method changes between callers.
        return getCommonService().getCityList(3, "1", deliveryMethod);
    }

    @Override
    public Observable<ResDrugstoreBean> getDrugstore(String province, String city, String district, int service_method, int page) {
        return getCommonService().getDrugstore(province, city, district, service_method, page);
    }

    @Override
    public Observable<ResGenPrescriptionOrder> generatePurchasePrescriptionOrders(ReqPrescriptionOrders reqPrescriptionOrders) {
        return getConsultService().generatePurchasePrescriptionOrders(reqPrescriptionOrders);
    }

    @Override
    public Observable<ResReBuyBean> reBuyPrescription(int orderId, ReqBuyRetry reqBuyRetry) {
        // orderId goes to the service separately from the body, which carries only the new
        // delivery details.
        return getConsultService().reBuyPrescription(orderId, reqBuyRetry);
    }
}
