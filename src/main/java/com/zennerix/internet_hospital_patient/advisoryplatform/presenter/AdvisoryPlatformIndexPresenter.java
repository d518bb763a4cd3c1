/*
 * Presenter for a question list headed by a price. Each refresh or initial load first fetches the
 * question price and, once it arrives, loads page 1 of the list; `loadMore` loads the next page of
 * the list alone. The loading dialog opened by the price request is closed by the list request, so
 * the two run strictly in that order.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.AdvisoryPlatformIndexContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.AdvisoryPlatformIndexModel;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvisoryPlatformIndexPresenter extends BasePresenterImpl<AdvisoryPlatformIndexContract.View, AdvisoryPlatformIndexContract.Model> implements AdvisoryPlatformIndexContract.Presenter {

    /**
     * Last page that arrived with data. It starts at 0, so a `loadMore` before any successful page
     * requests page 1.
     */
    private int currentPage;

    @Override
    protected AdvisoryPlatformIndexContract.Model createModel() {
        return new AdvisoryPlatformIndexModel();
    }

    private void subscribeLoadPrice() {
        // The dialog stays open through the price success and is hidden by the chained list
        // request or by either failure.
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        addSubscription(mModel.getAdvisoryPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAdvisoryPriceBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                        // A price failure ends the refresh here and the list is not requested.
                        getView().setRefreshFail();
                    }

                    @Override
                    protected void onSuccess(ResAdvisoryPriceBean data, int code, String successMessage) {
                        getView().setPrice(data.getData().getPut_question_price());
                        // Page 1 is requested only after the price has been passed to the view.
                        subscribeLoadData(1);
                    }
                }));

    }

    private void subscribeLoadData(final int page) {
        addSubscription(mModel.getQuestionList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResQuestionListBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                        // Failure is reported by page: page 1 counts as a failed refresh, any
                        // later page as a failed load more, and `currentPage` is left unchanged
                        // for a retry.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResQuestionListBean data, int code, String successMessage) {
                        getView().hideLoadingTextDialog();
                        // A response with null data only closes the dialog; the view gets no data
                        // and `currentPage` stays as it was.
                        if (data.getData() != null) {
                            currentPage = page;
                            getView().setData(data.getData(), page, data.getPagination().getTotal_page());
                        }
                    }

                }));

    }

    @Override
    public void refresh() {
        subscribeLoadPrice();
    }

    @Override
    public void loadMore() {
        subscribeLoadData(currentPage + 1);
    }

    @Override
    public void initData() {
        subscribeLoadPrice();
    }
}
