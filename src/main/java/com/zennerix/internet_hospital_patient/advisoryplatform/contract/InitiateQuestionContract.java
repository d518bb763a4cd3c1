/*
 * Declares the roles for a multi-step question flow in which the view can move forward or back a
 * step and react to a successful submit. The presenter and model add no methods of their own.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface InitiateQuestionContract {

    //View
    interface View extends IBaseView {
        void hostNextStep();

        void hostPreviousStep();

        void onSubmitSucceed();
    }

    //Presenter
    interface Presenter extends IBasePresenter {

    }

    //Model
    interface Model extends IRepoModel {

    }
}
