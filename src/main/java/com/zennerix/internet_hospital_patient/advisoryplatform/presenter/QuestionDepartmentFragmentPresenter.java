/*
 * Presenter that loads the department list on each `loadData` call behind a loading dialog and
 * passes the returned list to the view. It also keeps every returned department in
 * `departmentList`.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionDepartmentFragmentContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.QuestionDepartmentFragmentModel;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuestionDepartmentFragmentPresenter extends BasePresenterImpl<QuestionDepartmentFragmentContract.View, QuestionDepartmentFragmentContract.Model> implements QuestionDepartmentFragmentContract.Presenter {

    /**
     * Created empty in the constructor so `addAll` never meets null. It is never cleared, so each
     * successful `loadData` appends another copy of the list.
     */
    List<ResDepartmentListBean.DataBean> departmentList;

    public QuestionDepartmentFragmentPresenter(){
        departmentList = new ArrayList<>();
    }
    @Override
    protected QuestionDepartmentFragmentContract.Model createModel() {
        return new QuestionDepartmentFragmentModel();
    }

    @Override
    public void loadData() {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);

        addSubscription(mModel.getConsultService().getDepartmentList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResDepartmentListBean>() {

                    @Override
                    protected void onFailure(int code, String message) {
                        // On failure the dialog is closed and the server message shown; the view's
                        // data and `departmentList` are left as they were.
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    protected void onSuccess(ResDepartmentListBean data, int code, String successMessage) {
                        getView().hideLoadingTextDialog();
                        // A response with null data only closes the dialog. On success the view
                        // gets just this response's list, not the accumulated one.
                        if (data.getData() != null) {
                            departmentList.addAll(data.getData());
                            getView().setDepartmentData(data.getData());
                        }
                    }

                }));
    }
}
