/*
 * Runs paged searches within one type and passes the pages to the view. searchByType requests a
 * page on an IO thread and handles the reply on the main thread. On success it stores the search
 * parameters, and loadMoreByType reuses them to ask for the next page.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.presenter;

import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchByTypeResultBean;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.ArtClassificationTypeContract;
import com.zennerix.internet_hospital_patient.healthyeducation.model.ArtClassificationTypeModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ArtClassificationTypePresenter extends BasePresenterImpl<ArtClassificationTypeContract.View, ArtClassificationTypeContract.Model> implements ArtClassificationTypeContract.Presenter {

    /**
     * These hold the parameters of the last successful search. Before any success, loadMoreByType
     * would request page 1 with type 0, a null keyword and no hot sort.
     */
    int genre;
    String keyword;
    boolean isSortByHot;
    int currentPage;

    @Override
    public void searchByType(final int genre, final String keyword, final boolean isSortByHot, final int page) {
        addSubscription(mModel.searchByType(genre, keyword, isSortByHot, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResSearchByTypeResultBean>() {
                    @Override
                    protected void onFailure(int i, String s) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(s);
                        // Page 1 is the refresh case. Later pages come from loadMoreByType, so a
                        // failure on them is reported as a failed load-more.
                        if(page == 1){
                            getView().stopRefresh();
                        } else{
                            getView().loadMoreFail();
                        }

                    }

                    @Override
                    protected void onSuccess(ResSearchByTypeResultBean resTotalAppointExpertColumn, int i, String s) {
                        getView().hideLoadingTextDialog();

                        // State changes only on success, so a failed load-more leaves currentPage
                        // as it was and the next loadMoreByType asks for the same page again. For
                        // example, if page 3 fails, currentPage stays 2.
                        ArtClassificationTypePresenter.this.genre = genre;
                        ArtClassificationTypePresenter.this.keyword = keyword;
                        ArtClassificationTypePresenter.this.isSortByHot = isSortByHot;
                        currentPage = page;
                        // The view gets the page numbers from the server's pagination block, not
                        // the page that was requested.
                        getView().setData(resTotalAppointExpertColumn.getData(),resTotalAppointExpertColumn.getPagination().getCurrent_page(),resTotalAppointExpertColumn.getPagination().getTotal_page());
                    }
                }));
    }

    @Override
    public void loadMoreByType() {
        searchByType(genre,keyword,isSortByHot,currentPage + 1);
    }

    @Override
    protected ArtClassificationTypeContract.Model createModel() {
        return new ArtClassificationTypeModel();
    }

}
