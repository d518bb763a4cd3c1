/*
 * Declares empty Presenter, View and Model roles, so any behaviour comes from the framework base
 * interfaces they extend.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.evnonor.framework.mvp.IBaseModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface CancelAccountSucContract {
    public interface Presenter extends IBasePresenter {
    }

    public interface View extends IBaseView {
    }

    public interface Model extends IBaseModel {
    }
}
