/*
 * The presenter and view roles are empty; DelegateParentView extends nothing and lists refresh and
 * load-more calls for a parent to implement.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface DoctorListFragmentContract {
    interface Presenter extends IBasePresenter {
    }

    interface DelegateParentView {
        void delegateDoctorListRefreshCurrent();
        void delegateDoctorListRefresh(Integer departmentId);
        void delegateDoctorListLoadMore();
    }

    interface View extends IBaseView {
    }
}
