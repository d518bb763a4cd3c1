/*
 * Loads the consultation document list ten items per page. The page number is stored only after a
 * successful load, so loadMore always asks for the page after the last one that actually loaded.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultDocumentListBean;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.ConsultDocumentListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 问诊单列表
 */
public class ConsultDocumentListPresenter extends BasePresenterImpl<ConsultDocumentListContract.View, IRepoModel> implements ConsultDocumentListContract.Presenter {
    /**
     * Last page that loaded successfully. It starts at 1, so a loadMore before any refresh asks
     * for page 2.
     */
    private int currentListPage = 1;
    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }


    @Override
    public void refresh() {
        subscribeGetListData(1);
    }

    @Override
    public void loadMore() {
        // After pages 1 and 2 load, currentListPage is 2 and this requests page 3. If that fails,
        // it stays 2 and the next call requests page 3 again.
        subscribeGetListData(currentListPage + 1);
    }

    private void subscribeGetListData(final int page) {
        // Only a page-1 request shows the loading dialog.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15000000);
        }
        addSubscription(mModel.getConsultService().getConsultDocumentList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConsultDocumentListBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(msg);
                        // The requested page decides the failure callback: page 1, whether from
                        // refresh or the first loadMore, gets setRefreshFail, and later pages get
                        // setLoadMoreFail.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResConsultDocumentListBean result, int responseCode, String responseErrDetail) {
                        getView().hideLoadingTextDialog();
                        currentListPage = page;
                        // The view gets the page just loaded together with total_page from the
                        // response's pagination block.
                        getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }
}
