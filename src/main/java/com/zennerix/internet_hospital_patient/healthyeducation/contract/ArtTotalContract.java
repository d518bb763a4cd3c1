/*
 * Declares the roles for a search across all types. The model yields the combined result as an
 * Observable for a keyword and a hot-sort flag, the presenter starts the search, and the view gets
 * the single result object and a signal to stop refreshing.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchTotalResultBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface ArtTotalContract {
    interface Model extends IRepoModel {
        Observable<ResSearchTotalResultBean> searchAll(String keyword, boolean isSortByHot);
    }
    interface View extends IBaseView {
        void setData(ResSearchTotalResultBean.DataBean dataBean);
        void stopRefresh();
    }

    interface  Presenter extends IBasePresenter {
        void searchTotal(String keyword,boolean isSortByHot);
    }

}
