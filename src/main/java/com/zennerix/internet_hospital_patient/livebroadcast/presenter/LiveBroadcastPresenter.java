/*
 * Fetches pages of live broadcasts from the home service, filtered by status and an optional title
 * keyword, and hands them to the view. filterData always asks for page 1, and filterLoadMore asks
 * for the page after the last successful one, using the last successful filter. Each new request
 * disposes the one still in flight, so only the latest response reaches the view. Page, status and
 * keyword are stored only when a request succeeds, so a failed request leaves them unchanged.
 */
package com.zennerix.internet_hospital_patient.livebroadcast.presenter;

import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.zennerix.internet_hospital_patient.livebroadcast.contract.LiveBroadcastContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LiveBroadcastPresenter extends BasePresenterImpl<LiveBroadcastContract.View,
        MvpModel> implements LiveBroadcastContract.Presenter {
    /**
     * Holds only the most recent request, which is disposed before the next one starts.
     */
    private DisposableObserver mCurrentSubscription;

    /**
     * Last page loaded successfully. For example, after page 3 succeeds, filterLoadMore asks for
     * page 4.
     */
    private int mCurrentPage = 1;
    private String mCurrentKeyword;
    private Integer mCurrentStatus;

    @Override
    protected MvpModel createModel() {
        return new MvpModel();
    }

    @Override
    public void filterLoadMore() {
        subscribeLoadPageListData(mCurrentPage + 1, mCurrentStatus, mCurrentKeyword);
    }

    @Override
    public void filterData(Integer status, String keyWord) {
        subscribeLoadPageListData(1, status, keyWord);
    }

    private void subscribeLoadPageListData(final int page, final Integer status, final String keyWord) {
        // Disposing here stops a slower earlier response, for example one for another tab, from
        // overwriting the newer list.
        if (mCurrentSubscription != null && !mCurrentSubscription.isDisposed()) {
            mCurrentSubscription.dispose();
        }
        HashMap<String, Object> map = new HashMap<>();
        // Status is sent even when null, but title is added only when a keyword was given.
        map.put("status", status);
        map.put("page", page);
        if (keyWord != null) {
            map.put("title", keyWord);
        }
        mCurrentSubscription = mModel.getHomeService().getBroadcastList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResLiveBroadcast>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().showToast(msg);
                        getView().endRefresh();
                        // Only load-more failures mark the list footer as failed. A page-1 failure
                        // just shows the message and stops the refresh.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResLiveBroadcast resLiveBroadcast, int code, String msg) {
                        // The state is committed here, not when the request starts, so a failed
                        // load-more retries the same page.
                        mCurrentPage = page;
                        mCurrentKeyword = keyWord;
                        mCurrentStatus = status;
                        getView().endRefresh();
                        getView().showBroadcastList(resLiveBroadcast.getData(), mCurrentPage, resLiveBroadcast.getPagination().getTotal_page());
                    }
                });

        // Registers the request with the base presenter's subscriptions as well as keeping it in
        // mCurrentSubscription.
        addSubscription(mCurrentSubscription);
    }


}
