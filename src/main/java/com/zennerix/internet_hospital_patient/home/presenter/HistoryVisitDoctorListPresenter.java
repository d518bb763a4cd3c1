/*
 * Loads the paged list of doctors the user has visited, ten per page, for the history screen.
 * loadData and refresh request page 1, and loadMore requests the page after currentPage. All three
 * go through subscribeLoadData, which shows a loading dialog and hands each successful page to the
 * view together with the total page count.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.home.contract.HistoryVisitDoctorListContract;
import com.zennerix.internet_hospital_patient.home.model.HistoryVisitDoctorListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryVisitDoctorListPresenter extends BasePresenterImpl<HistoryVisitDoctorListContract.View, HistoryVisitDoctorListContract.Model> implements HistoryVisitDoctorListContract.Presenter {

    /**
     * The last page that loaded successfully; only a success with non-null data moves it, so a
     * failed load more is retried with the same page number.
     */
    private int currentPage = 1;
    @Override
    protected HistoryVisitDoctorListContract.Model createModel() {
        return new HistoryVisitDoctorListModel();
    }

    @Override
    public void loadData(Intent bundle) {
        super.loadData(bundle);
        subscribeLoadData(1);
    }

    @Override
    public void loadMore() {
        subscribeLoadData(currentPage + 1);
    }

    @Override
    public void refresh() {
        subscribeLoadData(1);
    }

    private void subscribeLoadData(int page) {
        getView().showLoadingTextDialog(R.string.text_loading,15000000l);
        addSubscription(mModel.getHomeService().getHistoryDoctorList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResHistoryVisitDoctorListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // Only a paging request reports a load-more failure; a page 1 failure is
                        // shown by the toast alone.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResHistoryVisitDoctorListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        if (result.getData() != null){
                            currentPage = page;
                            // Example: with currentPage at 2, a successful loadMore stores page 3
                            // and passes it to the view along with total_page.
                            getView().setData(result.getData(),page,result.getPagination().getTotal_page());
                        }
                    }
                }));
    }


}
