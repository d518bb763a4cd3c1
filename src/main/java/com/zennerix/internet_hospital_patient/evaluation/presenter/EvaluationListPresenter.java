package com.zennerix.internet_hospital_patient.evaluation.presenter;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationListBean;
import com.zennerix.internet_hospital_patient.evaluation.contract.EvaluationListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * UI控制器:加载订单评价列表
 */
public class EvaluationListPresenter extends BasePresenterImpl<EvaluationListContract.View, IRepoModel> implements EvaluationListContract.Presenter {
    /**
     * This is the page of the last successful load, starting at 1, and loadMore asks for the one
     * after it.
     */
    private int currentPage = 1;
    /**
     * This is the status filter of the latest request, passed to getEvalList as is, including
     * null, and reused by loadMore so extra pages keep the same filter.
     */
    private Integer currentStatus = null;

    @Override
    public void loadData(Intent intent) {
        super.loadData(intent);
    }

    @Override
    public void loadMore() {
        subscribeLoadList(currentPage + 1, currentStatus);
    }

    @Override
    public void refresh(Integer status) {
        // A refresh always restarts at page 1 with the given status.
        subscribeLoadList(1, status);
    }

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    private void subscribeLoadList(int page, Integer status) {
        // Only first-page loads show the blocking dialog; hideLoadingTextDialog is still called
        // for every page.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15000000L);
        }
        // The status is stored before the response arrives, so a following loadMore uses it even
        // if this request fails. A response whose status is no longer current (the tab changed
        // while it was in flight) is dropped; the newer request hides the dialog it showed.
        currentStatus = status;
        addSubscription(mModel.getConsultService().getEvalList(status, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResEvaluationListBean>() {
                    @Override
                    protected void onFailure(int code, String desc) {
                        if (!Objects.equals(status, currentStatus)) return;
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // The page number decides which list state fails: above 1 it was a
                        // load-more, at 1 a refresh.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResEvaluationListBean result, int code, String desc) {
                        if (!Objects.equals(status, currentStatus)) return;
                        getView().hideLoadingTextDialog();
                        // currentPage only moves with data: at page 2, a failed request for page
                        // 3 leaves it at 2, so the next loadMore asks for 3 again.
                        if (result.getData() != null) {
                            currentPage = page;
                            getView().setData(result.getData(), result.getPagination().getCurrent_page(), result.getPagination().getTotal_page());
                        } else if (page > 1) {
                            getView().setLoadMoreFail();
                        }
                    }
                }));
    }
}
