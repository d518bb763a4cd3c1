/*
 * Loads the list from getConcernDoctorList in pages of 10 for a view that supports refresh and
 * load-more. refresh asks for page 1, and loadMore asks for the page after the last one loaded.
 * Both go through getDoctorList, which records the page only when its request succeeds.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResConcernedListBean;
import com.zennerix.internet_hospital_patient.user.contract.ConcernedListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ConcernedListPresenter extends BasePresenterImpl<ConcernedListContract.View, IRepoModel> implements ConcernedListContract.Presenter {

    /**
     * Last page that loaded successfully. It starts at 1 and changes only in onSuccess, so a
     * failed load leaves it as it was.
     */
    private int doctorListCurrentPage = 1;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void loadMore() {
        getDoctorList(doctorListCurrentPage + 1);
    }

    @Override
    public void refresh() {
        getDoctorList(1);
    }

    /**
     * Example: after pages 1 and 2 load, loadMore requests page 3. If that fails, the field stays
     * 2 and the next loadMore asks for page 3 again. A failure on page 1 calls setLoadFail instead
     * of setLoadMoreFail.
     */
    private void getDoctorList(final int page) {
        if (page == 1) {
            // Only a first-page load shows the dialog, yet both callbacks call
            // hideLoadingTextDialog for every page.
            getView().showLoadingTextDialog(R.string.text_loading, 15000 * 1000);
        }
        addSubscription((DisposableObserver<ResConcernedListBean>) mModel.getConsultService()
                .getConcernDoctorList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResConcernedListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast(desc);
                        getView().hideLoadingTextDialog();
                        if (page == 1) {
                            getView().setLoadFail();
                        } else {
                            getView().setLoadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResConcernedListBean result, int status, String desc) {
                        doctorListCurrentPage = page;
                        getView().hideLoadingTextDialog();
                        // The view receives the rows, the page just loaded and the server's total
                        // page count.
                        getView().setData(result.getData(), doctorListCurrentPage, result.getPagination().getTotal_page());
                    }
                }));
    }

}
