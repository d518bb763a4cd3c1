/*
 * Drives the paged notice list. refresh and loadMore both go through subscribeLoadData, which
 * requests a page of category "2" notices from the user service on the io scheduler and delivers
 * the result on the main thread. mCurrentPage records the last page that loaded successfully, so
 * loadMore asks for the page after it. markMessageRead is a separate request that tells the view
 * only on success, and every request is registered through addSubscription.
 */
package com.zennerix.internet_hospital_patient.im.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.im.contract.NoticeListContract;
import com.zennerix.internet_hospital_patient.im.model.NoticeListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class NoticeListPresenter extends BasePresenterImpl<NoticeListContract.View, NoticeListModel> implements NoticeListContract.Presenter {
    /**
     * Changes only when a response arrives with non-null data, so after a failed loadMore the next
     * loadMore retries the same page.
     */
    private int mCurrentPage = 1;

    @Override
    public void loadMore() {
        // After pages 1 and 2 have loaded, mCurrentPage is 2 and this requests page 3.
        subscribeLoadData(mCurrentPage + 1);
    }

    @Override
    public void refresh() {
        // Restarts from page 1; mCurrentPage goes back to 1 only once this request succeeds.
        subscribeLoadData(1);
    }

    @Override
    public void markMessageRead() {
        addSubscription(mModel.getUserService().markMessageRead().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onSuccess(BaseApiEntity result, int status, String desc) {
                        getView().setMessageRead();
                    }

                    // Failures are ignored: no toast and no view callback.
                    @Override
                    protected void onFailure(int status, String desc) {

                    }
                }));
    }

    private void subscribeLoadData(final int page) {
        // The dialog is hidden in both callbacks below, so each load pairs one show with one hide.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        // Ten per page in category "2", the same category RecentSessionPresenter previews one item
        // at a time.
        map.put("category", "2");
        addSubscription(mModel.getUserService().getMessageNotices(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMessageBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // A failed refresh only shows the toast, while a failed later page such as
                        // page 3 also calls setLoadMoreFail.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        }

                    }

                    @Override
                    protected void onSuccess(ResMessageBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Null data closes the dialog but sends nothing to the view and leaves the
                        // page counter unchanged.
                        if (result.getData() != null) {
                            mCurrentPage = page;
                            // The response items are handed over through a raw List cast, with the
                            // total page count read from result.getPage().
                            getView().setData((List) result.getData(), mCurrentPage, result.getPage().getTotal_page());
                        }
                    }
                })
        );
    }

    @Override
    protected NoticeListModel createModel() {
        return new NoticeListModel();
    }
}
