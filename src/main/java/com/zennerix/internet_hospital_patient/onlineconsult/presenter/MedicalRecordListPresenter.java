/*
 * Loads the medical record list for its view one page at a time, ten records per request. refresh
 * asks for page 1 and loadMore asks for the page after the last one that loaded. Both go through
 * one request routine, which runs the call on an IO thread and delivers the result on the main
 * thread.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicalRecordListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.MedicalRecordListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MedicalRecordListPresenter extends BasePresenterImpl<MedicalRecordListContract.View, IRepoModel> implements MedicalRecordListContract.Presenter {
    /**
     * Last page that loaded successfully. Only onSuccess changes it, so after a failed load-more
     * the next loadMore asks for the same page again.
     */
    private int currentListPage = 1;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void refresh() {
        subscribeGetListData(1);
    }

    @Override
    public void loadMore() {
        subscribeGetListData(currentListPage + 1);
    }

    private void subscribeGetListData(final int page) {
        // Only a first-page load opens the loading dialog, but both callbacks hide it whatever the
        // page.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000);
        }
        addSubscription(mModel.getConsultService().getMedicalRecordList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMedicalRecordListBean>() {

                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // The page number decides which failure the view shows: a page above 1
                        // marks the load-more as failed, and page 1 marks the refresh as failed.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResMedicalRecordListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Stored before the view is updated, so once page 3 arrives the next
                        // loadMore asks for page 4.
                        currentListPage = page;
                        getView().setData((List) result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }
}
