/*
 * Looks up hospitals matching a search key through SelectHospitalModel and shows the resulting
 * list in the view. The request runs on the IO scheduler and its result is delivered on the main
 * thread. No loading dialog is shown. A failure only shows the server's message as a toast.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.SelectHospitalContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.SelectHospitalModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SelectHospitalPresenter extends BasePresenterImpl<SelectHospitalContract.View, SelectHospitalContract.Model> implements SelectHospitalContract.Presenter {
    @Override
    protected SelectHospitalContract.Model createModel() {
        return new SelectHospitalModel();
    }

    @Override
    public void getSelectHospital(String searchKey) {
        addSubscription(mModel.getSelectHospital(searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResSelectHospitalBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        // The list already shown is left as it was when the request fails.
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResSelectHospitalBean result, int status, String desc) {
                        // A null body or a null data list becomes an empty list, so
                        // showSelectHospital always receives a list; for example, a response
                        // without data clears the shown hospitals.
                        if (result != null && result.getData() != null) {
                            getView().showSelectHospital(result.getData());
                        } else {
                            getView().showSelectHospital(new ArrayList<>());
                        }

                    }
                }));
    }
}
