/*
 * Declares a presenter that exposes a route type read from the launching intent, with a view and
 * model that add nothing to their base interfaces.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface RouterAiContract {

    interface Model extends IRepoModel {

    }

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

        int getRouterType();

    }

}
