/*
 * Loads a general consultation order by id on an IO thread and passes its data to the view on the
 * main thread, with a loading dialog shown while the request runs.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.order.contract.OnlineMedicalContract;
import com.zennerix.internet_hospital_patient.order.model.OnlineMedicalModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnlineMedicalPresenter extends BasePresenterImpl<OnlineMedicalContract.View, OnlineMedicalContract.Model>
        implements OnlineMedicalContract.Presenter {

    private final String TAG = OnlineMedicalPresenter.class.getName();

    @Override
    public void loadDetailById(int id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(mModel.getConsultService()
                .getConsultOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultOrderDetailBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        // A failed load only closes the dialog. The view gets no error state and
                        // keeps whatever it showed before.
                        getView().hideLoadingTextDialog();
                    }

                    @Override
                    protected void onSuccess(ResConsultOrderDetailBean result, int code, String message) {
                        getView().hideLoadingTextDialog();
                        // The presenter keeps no copy of the detail; only the view receives it.
                        getView().setDetailData(result.getData());
                    }
                }));
    }

    @Override
    protected OnlineMedicalContract.Model createModel() {
        return new OnlineMedicalModel();
    }
}
