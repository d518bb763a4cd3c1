/*
 * Drives the paged system-message list and clears that list on the server. refresh and loadMore
 * share subscribeLoadData, which pulls a page through the model and hands it to the view, and
 * currentPage tracks the last page that loaded. A successful page-1 load then calls
 * clearSystemMsgList, whose success posts a CommonEvent on the default EventBus and tells the view
 * that everything is read. All requests run on the io scheduler, report on the main thread and are
 * held through addSubscription.
 */
package com.zennerix.internet_hospital_patient.im.presenter;

import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.im.contract.SystemMsgListContract;
import com.zennerix.internet_hospital_patient.im.model.SystemMsgListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMsgListPresenter extends BasePresenterImpl<SystemMsgListContract.View, SystemMsgListContract.Model> implements SystemMsgListContract.Presenter {
    /**
     * Updated only when a page arrives with non-null data, so after a failed loadMore the next
     * call asks for the same page again.
     */
    private int currentPage = 1;


    @Override
    public void clearSystemMsgList() {
        // Also triggered after each successful page-1 load below. On failure, neither the event
        // nor setMessageAllRead fires.
        addSubscription(mModel.getHomeService().clearSystemMsgList().subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResRawBean>() {
            @Override
            protected void onSuccess(ResRawBean result, int status, String desc) {
                // notify listeners that the system messages were cleared
                EventBus.getDefault().post(new CommonEvent(36));
                getView().setMessageAllRead();
            }

            @Override
            protected void onFailure(int status, String desc) {

            }
        }));
    }

    @Override
    public void loadMore() {
        // With currentPage at 2, this requests page 3 through the model, ten items per page.
        subscribeLoadData(currentPage + 1);
    }

    @Override
    public void refresh() {
        // A successful refresh also clears the list on the server, because page-1 success calls
        // clearSystemMsgList.
        subscribeLoadData(1);
    }


    private void subscribeLoadData(final int page) {
        // Shown for every page load and hidden in both callbacks below.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);

        addSubscription(mModel.getSystemMsgList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResSystemMsgListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // A page-1 failure ends the refresh state, and a failure on any later page
                        // reports a load-more failure instead.
                        if (page == 1) {
                            getView().setRefreshDone();
                        } else {
                            getView().setLoadMoreFail();
                        }

                    }

                    @Override
                    protected void onSuccess(ResSystemMsgListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Null data hides the dialog but skips setData, the counter update and the
                        // clear request.
                        if (result.getData() != null) {
                            currentPage = page;
                            // The total page count comes from getPagination() here, whereas the
                            // notice response uses getPage().
                            getView().setData((List) result.getData(),page, result.getPagination().getTotal_page());
                            // Clearing runs only after a refresh succeeds and after setData. Each
                            // successful page-1 load therefore marks every system message read,
                            // while loading later pages never clears.
                            if (page == 1) {
                                clearSystemMsgList();
                            }
                        }
                    }
                })
        );
    }

    @Override
    protected SystemMsgListContract.Model createModel() {
        return new SystemMsgListModel();
    }
}
