/*
 * Loads the user's coupon list page by page. refresh requests page 1, and loadMore requests one
 * past the last page that loaded successfully. The blocking dialog is shown only for page 1, and
 * on failure the view is told whether a refresh or a load-more failed.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResCouponListBean;
import com.zennerix.internet_hospital_patient.user.contract.MyCouponContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCouponPresenter extends BasePresenterImpl<MyCouponContract.View, IRepoModel>
        implements MyCouponContract.Presenter {

    /**
     * Updated only in onSuccess. For example, after pages 1 and 2 succeed, loadMore asks for page
     * 3. If page 3 fails, the next loadMore asks for page 3 again.
     */
    private int currentListPage = 1;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void refresh() {
        // Leaves currentListPage as it is; the counter becomes 1 only once this page-1 request
        // succeeds.
        subscribeGetListData(1);
    }

    @Override
    public void loadMore() {
        subscribeGetListData(currentListPage + 1);
    }

    private void subscribeGetListData(int page) {
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        }
        addSubscription(mModel.getHomeService().getCouponList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResCouponListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResCouponListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        currentListPage = page;
                        getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }
}
