/*
 * Declares the roles for a chronic-order detail screen: the presenter loads one order by id and
 * offers navigation and cancel actions, and the view receives the detail bean or an error state.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResChronicDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface ChronicOrderDetailContract {

    /**
     * Adds no methods, so data access comes only from what IRepoModel declares.
     */
    interface Model extends IRepoModel {
    }

    interface View extends IBaseView {
        void showErrorView();

        void setDetailData(ResChronicDetailBean.DataBean dataBean);
    }

    interface Presenter extends IBasePresenter {
        void loadDetailById(int orderId);

        void jumpToPlatformPrescription();

        void jumpToMedicalRecord();

        void jumpToChat();

        void jumpToPrescription(int orderId);

        void jumpToChatRecord();

        void cancelOrder();
    }

}
