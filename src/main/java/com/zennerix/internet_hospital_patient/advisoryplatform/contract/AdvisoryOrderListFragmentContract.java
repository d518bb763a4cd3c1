/*
 * Declares the view, model and presenter roles for a paged list of advisory orders that can be
 * filtered by status and cancelled. The presenter asks the model for pages or a cancel, then
 * passes results or failures on to the view.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.contract;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryOrderListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface AdvisoryOrderListFragmentContract {

    //View
    interface View extends IBaseView {

        void setData(List<ResAdvisoryOrderListBean.DataBean> data, int pageNumber, int pageSize);

        void setLoadMoreFail();

        void setRequestFail(int code);

        void setRefreshDone();

    }

    //Model
    interface Model extends IRepoModel {

        /**
         * Status is a boxed Integer so it can be null; the implementing model passes it on
         * unchanged, with a fixed page size of 10.
         */
        Observable<ResAdvisoryOrderListBean> getOrderList(Integer status, int page);

        Observable<BaseApiEntity> cancelOrder(int orderId);

    }

    //Presenter
    interface Presenter extends IBasePresenter {

        void refresh(int status);

        void loadMore();

        void cancel(int orderId);

    }
}
