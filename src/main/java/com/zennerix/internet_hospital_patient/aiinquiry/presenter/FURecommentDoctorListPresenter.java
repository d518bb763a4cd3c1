/*
 * Pages through recommended doctors for one flow id. refresh always asks for page 1 with a new
 * flow id, and loadMore asks for the page after the last one that arrived with data. Both go
 * through subscribeLoadData, which runs the request on the io scheduler and handles the reply on
 * the main thread. The page and flow id change only after a successful reply, so a failed call
 * leaves them as they were. Empty or failed first pages only hide the dialog, and toast on
 * failure.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.aiinquiry.contract.FURecommentDoctorListContract;
import com.zennerix.internet_hospital_patient.aiinquiry.model.FURecommentDoctorListModel;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRecommendDoctorListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FURecommentDoctorListPresenter extends BasePresenterImpl<FURecommentDoctorListContract.View, FURecommentDoctorListContract.Model>
        implements FURecommentDoctorListContract.Presenter {

    /**
     * The last page that came back with data. It starts at 1, so a loadMore before any success
     * asks for page 2.
     */
    private int currentPage = 1;

    /**
     * The flow id of the last page that arrived with data. It is null until the first such reply,
     * and loadMore reuses it.
     */
    private String currentFlowId;

    @Override
    protected FURecommentDoctorListContract.Model createModel() {
        return new FURecommentDoctorListModel();
    }

    @Override
    public void loadData(Intent bundle) {
        super.loadData(bundle);
    }

    @Override
    public void refresh(String flowId) {
        subscribeLoadData(flowId, 1);
    }

    @Override
    public void loadMore() {
        // Example: after page 2 arrives, this asks for page 3. If that fails, currentPage stays 2,
        // so a second call asks for page 3 again.
        subscribeLoadData(currentFlowId, currentPage + 1);
    }

    private void subscribeLoadData(String flowId, int page) {
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);

        addSubscription(
                mModel.getHomeService().getRecommendDoctorList(flowId, page, 10)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpSubscriber<ResRecommendDoctorListBean>() {
                            @Override
                            protected void onSuccess(ResRecommendDoctorListBean result, int code, String message) {
                                getView().hideLoadingTextDialog();
                                // A null data list on page 1 gives the view no callback apart from
                                // the hidden dialog. For later pages the load-more footer is told
                                // it failed.
                                if (result.getData() != null) {
                                    // Committed only here, so paging state always matches what the
                                    // view was last given.
                                    currentPage = page;
                                    currentFlowId = flowId;
                                    getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                                } else if (page > 1) {
                                    getView().setLoadMoreFail();
                                }
                            }

                            @Override
                            protected void onFailure(int errorCode, String message) {
                                getView().hideLoadingTextDialog();
                                getView().showToast(message);
                                // Page 1 failures leave the view with only the toast.
                                if (page > 1) {
                                    getView().setLoadMoreFail();
                                }
                            }
                        })
        );
    }

}
