/*
 * Defines a paged coupon list whose setData takes currentPage then totalNum, a different order and
 * meaning from the totalPage, currentPage pair in the other paged contracts here.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.repo.homebean.ResCouponListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface MyCouponContract {

    interface View extends IBaseView{
        void setData(List<ResCouponListBean.DataBean> items, int currentPage, int totalNum);
        void setRefreshFail();
        void setLoadMoreFail();
    }

    interface Presenter extends IBasePresenter{
       void refresh();
       void loadMore();
    }

}
