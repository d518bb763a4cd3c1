/*
 * Presenter for starting a question. It adds nothing to `BasePresenterImpl` except creating an
 * `InitiateQuestionModel` as its model, so all presenter behaviour comes from the base class.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.presenter;

import com.zennerix.internet_hospital_patient.advisoryplatform.contract.InitiateQuestionContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.InitiateQuestionModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class InitiateQuestionPresenter extends BasePresenterImpl<InitiateQuestionContract.View, InitiateQuestionContract.Model>
        implements InitiateQuestionContract.Presenter {

    @Override
    protected InitiateQuestionContract.Model createModel() {
        return new InitiateQuestionModel();
    }
}
