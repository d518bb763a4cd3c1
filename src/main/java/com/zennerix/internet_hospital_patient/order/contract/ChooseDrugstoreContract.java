/*
 * Declares the model, view and presenter roles for choosing a drugstore and turning a prescription
 * into an order. Every model call returns an RxJava Observable of a response bean. The view
 * receives drugstore pages, city lists, refresh or load-more outcomes and a price-change prompt,
 * while the presenter takes paging, order-generation, city-list and rebuy requests.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResDrugstoreBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResReBuyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqBuyRetry;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionOrders;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResGenPrescriptionOrder;
import com.evnonor.framework.mvp.IBaseModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface ChooseDrugstoreContract {

    interface Model extends IBaseModel {
        /**
         * Coordinates arrive as strings, and pageIndex with pageSize pick one page of drugstores
         * for the given position and name.
         */
        Observable<ResDrugstoreBean> getDrugstore(String longitude, String latitude, String drugstoreName, int pageIndex, int pageSize);

        Observable<ResGenPrescriptionOrder> generatePurchasePrescriptionOrders(ReqPrescriptionOrders bean);

        Observable<ResCityListBean> getCityList(int provinceId);

        Observable<ResReBuyBean> reBuyPrescription(int orderId, ReqBuyRetry bean);
    }

    interface View extends IBaseView {
        /**
         * The total and page size let the view work out how many pages exist, for example a total
         * of 45 at size 20 spans three pages.
         */
        void setData(List<ResDrugstoreBean.DataBean> dataBeans, int total, int pageSize);

        void setRefreshDone();

        void setLoadMoreFail();

        void displayCityList(List<ResCityListBean.DataBean> dataBeans);

        /**
         * 购买处方订单，价格发生变化
         */
        void showPriceChangeDialog();
    }

    interface Presenter extends IBasePresenter {
        void refresh(String longitude, String latitude, String drugstoreName, int pageSize);

        void loadMore(String longitude, String latitude, String drugstoreName, int pageIndex);

        /**
         * The two flags travel with the request bean; showCityList also appears on
         * reBuyPrescription, so both ordering paths carry the same city-list choice.
         */
        void httpGeneratePurchasePrescriptionOrders(ReqPrescriptionOrders bean, boolean isPrescriptionOrder, boolean showCityList);

        void httpGetCityList(int orderId);

        void reBuyPrescription(int orderId, int disCount, int planId, int cityId, boolean showCityList);
    }

}
