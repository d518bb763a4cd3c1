/*
 * Pages through follow-up records for one status. refresh starts again at page 1 with a given
 * status, and loadMore asks for the next page with the last status that returned data. Both share
 * subscribeLoadData, which asks the model for the page off the main thread and reports on the main
 * thread. The page and status are saved only on a reply with data, so failures do not move paging
 * forward. Each empty or failed reply goes to setRefreshFail for page 1 or to setLoadMoreFail for
 * later pages.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.aiinquiry.contract.FollowUpRecordListContract;
import com.zennerix.internet_hospital_patient.aiinquiry.model.FollowUpRecordListModel;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResFollowUpRecordListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowUpRecordListPresenter extends BasePresenterImpl<FollowUpRecordListContract.View, FollowUpRecordListContract.Model>
        implements FollowUpRecordListContract.Presenter {

    /**
     * The last page that came back with data. It starts at 1, so an early loadMore asks for page
     * 2.
     */
    private int currentPage = 1;

    /**
     * Starts at 2, so a loadMore before any successful refresh still sends a status. It is
     * replaced by the status of each reply that has data.
     */
    private Integer currentStatus = 2;

    @Override
    protected FollowUpRecordListContract.Model createModel() {
        return new FollowUpRecordListModel();
    }

    @Override
    public void loadData(Intent bundle) {
        super.loadData(bundle);
    }

    @Override
    public void refresh(Integer status) {
        subscribeLoadData(status, 1);
    }

    @Override
    public void loadMore() {
        // Example: refresh(5) loads page 1 and saves status 5. The next loadMore then asks for
        // page 2 with status 5.
        subscribeLoadData(currentStatus, currentPage + 1);
    }

    private void subscribeLoadData(Integer status, int page) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);

        addSubscription(
                mModel.getFollowUpRecordList(status, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResFollowUpRecordListBean>() {
                            @Override
                            protected void onSuccess(ResFollowUpRecordListBean result, int code, String message) {
                                getView().hideLoadingTextDialog();
                                // A null data list is treated like a failure, so the view can
                                // leave its refresh or load-more state in the same way.
                                if (result.getData() != null) {
                                    currentPage = page;
                                    // Saved together with the page, so the next loadMore keeps the
                                    // filter of the rows on screen.
                                    currentStatus = status;
                                    getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                                } else {
                                    if (page > 1) {
                                        getView().setLoadMoreFail();
                                    } else {
                                        getView().setRefreshFail();
                                    }
                                }
                            }

                            @Override
                            protected void onFailure(int errorCode, String message) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(message);
                                // Example: a failed page 3 calls setLoadMoreFail and leaves
                                // currentPage at 2. A failed refresh calls setRefreshFail.
                                if (page > 1) {
                                    getView().setLoadMoreFail();
                                } else {
                                    getView().setRefreshFail();
                                }
                            }
                        })
        );
    }

}
