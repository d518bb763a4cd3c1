/*
 * Drives a paged prescription list and hands each page to the view along with the total page
 * count. refresh starts at page 1 for the given patient, and loadMore asks for the page after the
 * last one loaded, for the last patient that loaded. A positive patient id selects the per-patient
 * request; any other id selects getPrescriptionList1, which takes only the page and size. Pages
 * hold 10 items.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PrescriptionListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrescriptionListPresenter extends BasePresenterImpl<PrescriptionListContract.View, IRepoModel>
        implements PrescriptionListContract.Presenter {

    /**
     * Advances only on success, so after a failed loadMore the next one requests the same page
     * again.
     */
    private int currentListPage = 1;
    /**
     * Stays -1 until a load succeeds, so a loadMore before then goes to the request without a
     * patient id.
     */
    private long currentPatientId = -1;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
    @Override
    public void refresh(long patientId) {
        subscribeGetListData(patientId, 1);
    }

    @Override
    public void loadMore() {
        subscribeGetListData(currentPatientId, currentListPage + 1);
    }

    private void subscribeGetListData(final long patientId, final int page) {
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        }
        // Chooses the request by id: 42 calls getPrescriptionList(42, page, 10), while 0 or -1
        // calls getPrescriptionList1(page, 10).
        addSubscription((patientId > 0 ? mModel.getConsultService().getPrescriptionList(patientId, page, 10)
                : mModel.getConsultService().getPrescriptionList1(page, 10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResPrescriptionListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // A failure on page 2 or later resets the load-more state; a failure on
                        // page 1 resets the refresh.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResPrescriptionListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        currentListPage = page;
                        // Recorded together with the page, so loadMore keeps paging the same
                        // endpoint that last succeeded.
                        currentPatientId = patientId;
                        getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }

}
