/*
 * Declares a minimal pair for showing an online medical order: the presenter loads by id and the
 * view receives the consultation detail bean.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface OnlineMedicalContract {

    /**
     * Adds no methods beyond IRepoModel.
     */
    interface Model extends IRepoModel {
    }

    /**
     * No error callback is declared, so this view only has a path for successful data.
     */
    interface View extends IBaseView {
        void setDetailData(ResConsultOrderDetailBean.DataBean detailData);
    }

    public interface Presenter extends IBasePresenter {
        /**
         * 加载订单详情
         *
         * @param orderId 订单id
         */
        public void loadDetailById(int orderId);
    }

}
