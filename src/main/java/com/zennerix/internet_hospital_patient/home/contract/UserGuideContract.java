/*
 * Contract for the user guide screen whose view, presenter and model add nothing to the framework
 * base interfaces.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface UserGuideContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

    interface Model extends IRepoModel {

    }
}
