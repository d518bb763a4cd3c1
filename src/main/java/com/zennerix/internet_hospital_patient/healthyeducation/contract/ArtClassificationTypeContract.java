/*
 * Declares the roles for a paged search within one type. The model returns one page as an
 * Observable, and the presenter runs searchByType for a first page and loadMoreByType for the
 * next. The view receives each page with its current and total page numbers, or is told to stop
 * refreshing or that loading more failed.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchByTypeResultBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface ArtClassificationTypeContract {
    interface Model extends IRepoModel {
        Observable<ResSearchByTypeResultBean> searchByType(int type, String keyword, boolean isSortByHot, int page);
    }
    interface View extends IBaseView {
        void setData(List<ResSearchByTypeResultBean.DataBean> list, int currentPage,int totalPages);

        void stopRefresh();

        void loadMoreFail();
    }

    interface  Presenter extends IBasePresenter {
        void searchByType(int type, String keyword, boolean isSortByHot, int page);

        void loadMoreByType();
    }

}
