/*
 * Loads clinic templates and shows them in the template view. getTemplates picks one of two
 * consult service calls by department id, runs it on the IO scheduler and observes it on the main
 * thread, with a loading dialog shown meanwhile. The returned data goes to showTemplates, or the
 * error text is shown as a toast. The model is a plain MvpModel, used only to reach the consult
 * service.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ClinicTemplateBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ClinicTemplateContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ClinicTemplatePresenter extends
        BasePresenterImpl<ClinicTemplateContract.View, MvpModel> implements
        ClinicTemplateContract.Presenter {

    @Override
    public void getTemplates(int depart_id) {
        // Shown before the branch so that either request can hide it in both of its callbacks.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        // id 0 loads the general templates, otherwise the department's own
        if (depart_id == 0) {
            addSubscription(mModel.getConsultService().getClinicTemplateNormal()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new HttpSubscriber<ClinicTemplateBean>() {
                        @Override
                        protected void onFailure(int status, String desc) {
                            getView().hideLoadingTextDialog();
                            getView().showToast(desc);
                        }

                        @Override
                        protected void onSuccess(ClinicTemplateBean result, int status, String desc) {
                            getView().hideLoadingTextDialog();
                            // The data is passed through a raw List cast, so its element type is
                            // not checked at this point.
                            getView().showTemplates((List) result.getData());
                        }
                    }));
        } else {
            // Same pipeline and callbacks as the general branch; only the service call and its
            // department id argument differ.
            addSubscription(mModel.getConsultService().getClinicTemplate(depart_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new HttpSubscriber<ClinicTemplateBean>() {
                        @Override
                        protected void onFailure(int status, String desc) {
                            getView().hideLoadingTextDialog();
                            getView().showToast(desc);
                        }

                        @Override
                        protected void onSuccess(ClinicTemplateBean result, int status, String desc) {
                            getView().hideLoadingTextDialog();
                            getView().showTemplates((List) result.getData());
                        }
                    }));
        }
    }

    /**
     * A bare MvpModel is enough because this presenter calls the consult service directly instead
     * of going through a contract-specific model.
     */
    @Override
    protected MvpModel createModel() {
        return new MvpModel();
    }
}
