/*
 * Loads a short doctor list for one clinical department. getData builds a fresh query from the
 * caller's map, requests it on an IO thread and passes the result to the view on the main thread.
 * Failures are ignored.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.home.contract.HomeTableContract;
import com.zennerix.internet_hospital_patient.home.model.HomeTabModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class TableFragmentPresent extends BasePresenterImpl<HomeTableContract.View, HomeTableContract.Model> implements HomeTableContract.Presenter {


    @Override
    protected HomeTableContract.Model  createModel() {
        return new HomeTabModel();
    }

    @Override
    public void getData(HashMap<String, Object> paraMap) {
        HashMap<String, Object> param = new HashMap<>();
        // The caller's doctor_type value becomes clinical_department_id; if the key is absent,
        // null is put.
        param.put("clinical_department_id", paraMap.get("doctor_type"));
        // The query always asks for the first page with a limit of 2; other entries in the
        // caller's map are not copied.
        param.put("page",1);
        param.put("limit",2);

        addSubscription(mModel.getConsultService().getDoctorListEs(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDoctorListBeanEs>() {
                    @Override
                    protected void onSuccess(ResDoctorListBeanEs result, int status, String desc) {
                        getView().showData(result);
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }
}
