/*
 * Loads a paged question list through the model on an IO thread and hands each page to the view on
 * the main thread. loadData starts an unfiltered first query. query restarts at page 1 with new
 * dates, and loadMore asks for the page after the last one that loaded, using the dates stored at
 * that time. The three fields change only in onSuccess, so a failed request leaves paging and
 * filter state as they were.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionListContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.QuestionListModel;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionListPresenter extends BasePresenterImpl<QuestionListContract.View, QuestionListContract.Model> implements QuestionListContract.Presenter {
    /**
     * Last page that loaded successfully; it stays 0 until a request succeeds, so an early
     * loadMore asks for page 1.
     */
    private int currentPage;
    private String currentStartDate;
    private String currentEndDate;

    @Override
    protected QuestionListContract.Model createModel() {
        return new QuestionListModel();
    }

    @Override
    public void loadData(Intent data) {
        super.loadData(data);
        query(null, null);
    }

    @Override
    public void loadMore() {
        // Reuses the filter of the last successful load, not that of a query still in flight.
        subscribeLoadData(currentStartDate, currentEndDate, currentPage + 1);
    }

    @Override
    public void query(String startDate, String endDate) {
        subscribeLoadData(startDate, endDate, 1);
    }

    private void subscribeLoadData(String startDate, String endDate, int page) {
        // Only first-page loads open the blocking loading dialog, but both callbacks hide it
        // whatever the page.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        }
        addSubscription(mModel
                .getQuestionList(TextUtils.isEmpty(startDate) ? null : startDate, TextUtils.isEmpty(endDate) ? null : endDate, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResQuestionListBean>() {
                    @Override
                    protected void onFailure(int errCode, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                        // A failed later page marks the list footer as failed, while a failed
                        // first page is reported as a failed refresh.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResQuestionListBean result, int errCode, String msg) {
                        getView().hideLoadingTextDialog();
                        // Recorded only on success: if page 2 fails, currentPage stays 1 and the
                        // next loadMore requests page 2 again.
                        currentPage = page;
                        currentStartDate = startDate;
                        currentEndDate = endDate;
                        getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }
}
