/*
 * Loads the department list once and caches it in list. checkLoadData goes to the server only
 * while that cache is empty, so later calls reuse the first successful result. The request flag
 * comes from DepartmentListActivity's active type: type 2 sends 1, and any other type sends 0. A
 * failed load leaves the cache empty, so the next checkLoadData tries again.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DepartmentListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DepartmentListFragmentPresenter extends BasePresenterImpl<DepartmentListFragmentContract.View, IRepoModel> implements DepartmentListFragmentContract.Presenter {

    /**
     * Filled only on success and always emptied before refilling, so it never mixes two responses.
     */
    List<ResDepartmentListBean.DataBean> list = new ArrayList<>();

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    private void subscribeLoadData() {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        addSubscription(
                mModel.getConsultService()
                        .getDepartmentList(DepartmentListActivity.getActiveType() == 2 ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResDepartmentListBean>() {
                            @Override
                            protected void onFailure(int status, String desc) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(desc);
                            }

                            @Override
                            protected void onSuccess(ResDepartmentListBean result, int status, String desc) {
                                getView().hideLoadingTextDialog();
                                list.clear();
                                // The raw Collection cast lets the response data be added without
                                // its element type being checked at compile time.
                                list.addAll((Collection) result.getData());
                                getView().setDepartmentList(list);
                            }
                        })
        );
    }

    @Override
    public void checkLoadData() {
        // If a successful response held no departments, the list stays empty and every later call
        // requests again.
        if (list.size() == 0) {
            subscribeLoadData();
        }
    }
}
