/*
 * Presenter for a paged order list filtered by status. `refresh` loads page 1 for a status,
 * `loadMore` asks for the page after the last one that arrived, and `cancel` cancels an order and
 * then reloads page 1. The page and status fields change only when a page arrives with data.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.AdvisoryOrderListFragmentContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.model.AdvisoryOrderListFragmentModel;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryOrderListBean;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvisoryOrderListFragmentPresenter extends BasePresenterImpl<AdvisoryOrderListFragmentContract.View, AdvisoryOrderListFragmentContract.Model> implements AdvisoryOrderListFragmentContract.Presenter {

    /**
     * Last page that arrived with data. `loadMore` asks for `currentPage + 1`, so with the default
     * of 1 the first `loadMore` requests page 2.
     */
    private int currentPage = 1;
    /**
     * Status of the last list that arrived with data. `loadMore` reuses it, and so does the reload
     * after a successful cancel.
     */
    private int currentStatus = 2;

    @Override
    protected AdvisoryOrderListFragmentContract.Model createModel() {
        return new AdvisoryOrderListFragmentModel();
    }

    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);
    }

    @Override
    public void refresh(int status) {
        subscribeLoadData(status, 1);
    }

    @Override
    public void loadMore() {
        // The fields move only on success, so a failed load more retries the same page: with
        // `currentPage` 3 this requests 4, and after a failure the next call requests 4 again.
        subscribeLoadData(currentStatus, currentPage + 1);
    }

    @Override
    public void cancel(int order_id) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        addSubscription(mModel.cancelOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {

                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity data, int code, String successMessage) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("取消订单成功");
                        // Reloads page 1 under the last successful status once the cancel
                        // succeeds.
                        refresh(currentStatus);
                    }
                }));
    }

    private void subscribeLoadData(final int status, final int page) {
        // Only a first-page load opens the loading dialog, but both callbacks hide it for any
        // page.
        if (page == 1) getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        // Status 0 is passed to the model as null rather than 0; any other status is passed as it
        // is.
        addSubscription(mModel.getOrderList(status == 0 ? null : status, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResAdvisoryOrderListBean>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(message);
                        getView().setRequestFail(page);
                    }

                    @Override
                    protected void onSuccess(ResAdvisoryOrderListBean data, int code, String successMessage) {
                        getView().hideLoadingTextDialog();
                        if (data.getData() != null) {
                            // Page and status are committed only when data is present, so a
                            // refresh to a new status that fails leaves `loadMore` on the old
                            // status.
                            currentPage = page;
                            currentStatus = status;
                            getView().setData(data.getData(), page, data.getPagination().getTotal_page());
                        } else if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshDone();
                        }
                    }

                }));

    }
}
