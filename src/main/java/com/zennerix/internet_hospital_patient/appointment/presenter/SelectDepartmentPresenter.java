/*
 * Loads the department list once and keeps it in memory, so the view can ask again without a
 * second request. checkLoadData is the only entry point: it requests data only while the cached
 * list is empty, and on success it fills the cache and hands it to the view.
 */
package com.zennerix.internet_hospital_patient.appointment.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.SelectDepartmentContract;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentPresenter extends BasePresenterImpl<SelectDepartmentContract.View, IRepoModel> implements SelectDepartmentContract.Presenter{

    /**
     * Shared with the view: this same list object is passed to setDepartmentList, so clearing and
     * refilling it changes what the view holds.
     */
    List<ResDepartmentListBean.DataBean> list = new ArrayList<>();

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void checkLoadData() {
        // The cache is empty when nothing has loaded yet, when a load failed or when the server
        // returned no departments. In each of these cases a fresh request is sent on every call.
        if(list.size()==0){
            subscribeLoadData();
        }
    }

    private void subscribeLoadData(){
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(mModel.getConsultService().getDepartmentList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDepartmentListBean>() {
                    @Override
                    protected void onFailure(int code, String codeDesc) {
                        getView().hideLoadingTextDialog();
                        // On failure the cache stays empty, so the next checkLoadData retries.
                        getView().showToast(codeDesc);
                    }

                    @Override
                    protected void onSuccess(ResDepartmentListBean data, int code, String codeDesc) {
                        getView().hideLoadingTextDialog();
                        // The list is cleared before adding so that a repeated load does not
                        // duplicate departments.
                        list.clear();
                        list.addAll(data.getData());
                        getView().setDepartmentList(list);
                    }
                }));
    }
}
