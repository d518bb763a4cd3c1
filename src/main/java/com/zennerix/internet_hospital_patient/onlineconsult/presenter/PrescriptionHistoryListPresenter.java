/*
 * Drives a paged list of past prescriptions for one patient, optionally filtered by a search
 * string, and hands each page to the view with the total page count. refresh always fetches page 1
 * and remembers the search. loadMore reuses the remembered search, patient id and last page number
 * to fetch the next page. Every request asks for 10 items per page, and its result is handled on
 * the main thread.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PrescriptionHistoryListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrescriptionHistoryListPresenter extends BasePresenterImpl<PrescriptionHistoryListContract.View, IRepoModel>
        implements PrescriptionHistoryListContract.Presenter {

    /**
     * Last page delivered to the view; it only moves on success, so a failed loadMore asks for the
     * same page again next time.
     */
    private int currentListPage = 1;
    /**
     * Stays -1 until the first successful load, so a loadMore before that sends -1 as the patient
     * id.
     */
    private long currentPatientId = -1;
    private String search;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void refresh(long patientId,String search) {
        subscribeGetListData(patientId, search,1);
        // Stored even when the request fails, so a later loadMore uses this filter.
        this.search=search;
    }

    @Override
    public void loadMore() {
        subscribeGetListData(currentPatientId,search, currentListPage + 1);
    }

    private void subscribeGetListData(long patientId,String search ,final int page) {
        // Only a first-page load shows the loading dialog; later pages show none.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        }
        addSubscription(mModel.getConsultService().getHistoryPrescriptionList(patientId,search, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResHistoryPrescriptionBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // The page number decides which list state fails: page 2 or later fails
                        // the load-more state, page 1 fails the refresh.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResHistoryPrescriptionBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // Page and patient are committed only here; for example, if page 3
                        // succeeds, the next loadMore asks for page 4.
                        currentListPage = page;
                        currentPatientId = patientId;
                        getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }


}
