/*
 * Declares the roles for loading the list of media columns. The model supplies them as an
 * Observable and the view takes the list, while the presenter contract adds no methods beyond the
 * base presenter.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface EducationTotalColumnsContract {
    interface Model extends IRepoModel {
        Observable<ResMediaColumnListBean> getColumns();
    }
    interface View extends IBaseView {
        void setColumnsData(List<ResMediaColumnListBean.DataBean> list);
    }

    interface  Presenter extends IBasePresenter {

    }

}
