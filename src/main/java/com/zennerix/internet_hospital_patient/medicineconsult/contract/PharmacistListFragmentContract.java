package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PharmacistListFragmentContract {

    /**
     * Callbacks that hand refreshing the current doctor list and loading more over to a parent
     * view.
     */
    interface DelegateParentView {
        void delegateDoctorListRefreshCurrent();

        void delegateDoctorListLoadMore();
    }

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
