/*
 * Fetches the previews for the recent-session screen. getNotices asks the user service for one
 * category "2" notice, and getSystemMessage asks the home service for one system message. Both run
 * on the io scheduler, report on the main thread and are tracked through addSubscription. Each
 * passes the whole response to the view only when its data is present, and failures are dropped
 * silently.
 */
package com.zennerix.internet_hospital_patient.im.presenter;

import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.im.contract.RecentSessionContract;
import com.zennerix.internet_hospital_patient.im.model.RecentSessionModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RecentSessionPresenter extends BasePresenterImpl<RecentSessionContract.View, RecentSessionContract.Model> implements RecentSessionContract.Presenter {
    @Override
    protected RecentSessionContract.Model createModel() {
        return new RecentSessionModel();
    }

    @Override
    public void getNotices() {
        // Page 1 with a limit of 1 fetches a single notice from the category NoticeListPresenter
        // pages through ten at a time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 1);
        map.put("category", "2");
        addSubscription(mModel.getUserService().getMessageNotices(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMessageBean>() {
                    // Errors are swallowed: no toast, and the view is not called.
                    @Override
                    protected void onFailure(int status, String desc) {

                    }

                    @Override
                    protected void onSuccess(ResMessageBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Null data skips the view, but an empty list still reaches showNotice,
                        // unlike getSystemMessage below, which also checks the size.
                        if (result.getData() != null) {
                            getView().showNotice(result);
                        }
                    }
                })
        );
    }

    @Override
    public void getSystemMessage() {
        // Page 1 with a size of 1 fetches a single system message, while SystemMsgListModel uses a
        // size of 10 for the full list.
        addSubscription(mModel.getHomeService().getSystemMsgList(1, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResSystemMsgListBean>() {
                    @Override
                    protected void onSuccess(ResSystemMsgListBean result, int status, String desc) {
                        // Both null and empty data leave showSystemMessage uncalled.
                        if (result.getData() != null && result.getData().size() > 0) {
                            getView().showSystemMessage(result);
                        }
                    }

                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }
}
