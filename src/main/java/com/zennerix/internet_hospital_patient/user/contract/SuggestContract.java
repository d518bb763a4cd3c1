/*
 * Declares only a Presenter that submits a content string; no View or Model is defined.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.evnonor.framework.mvp.IBasePresenter;

public interface SuggestContract {

    interface Presenter extends IBasePresenter{
        void submit(String content);
    }

}
