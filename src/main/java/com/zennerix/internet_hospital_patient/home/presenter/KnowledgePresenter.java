/*
 * Loads the media column list and a paged content list filtered by column and genre. Column data
 * is fetched on start, on demand when the list is empty, and on a forced refresh; filterData needs
 * it to turn a tab index into a section id. Each list request replaces any request still in
 * flight. The page, section and genre of the last successful page let filterLoadMore continue the
 * same filter.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import android.os.Bundle;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.home.contract.KnowledgeContract;
import com.zennerix.internet_hospital_patient.home.model.KnowledgeModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KnowledgePresenter extends BasePresenterImpl<KnowledgeContract.View, KnowledgeContract.Model> implements KnowledgeContract.Presenter {

    /**
     * Filled only by a successful column load; while it is empty, filterData fetches columns
     * instead of content.
     */
    List<ResMediaColumnListBean.DataBean> columnList = new ArrayList<>();
    private int currentPage = 1;
    private Integer currentSectionId;
    private Integer currentGenre;
    /**
     * The pending content request; it is disposed before a new one starts, so a response for an
     * old filter never reaches the view.
     */
    private DisposableObserver mCurrentSubscription;

    @Override
    protected KnowledgeContract.Model createModel() {
        return new KnowledgeModel();
    }

    @Override
    public void loadData(Bundle bundle) {
        super.loadData(bundle);
        subscribeLoadColumnData();
    }

    @Override
    public synchronized void checkColumnData() {
        if (columnList.size() == 0){
            subscribeLoadColumnData();
        }
    }

    @Override
    public void forceRefreshColumnData() {
        subscribeLoadColumnData();
    }

    @Override
    public synchronized void filterData(int typeIndex,Integer genre) {
        // With no columns yet, this call only starts the column load, and the filter itself is
        // dropped.
        if (columnList.size() == 0) {
            subscribeLoadColumnData();
            return;
        }
        // typeIndex must be below the columnList size; a column id of 0 is sent as a null section,
        // e.g. index 0 with id 0 requests with no section filter, while id 5 requests section 5.
        int id = columnList.get(typeIndex).getId();
        subscribeLoadPageListData(1, id == 0 ? null : id, genre);
    }

    @Override
    public void filterLoadMore() {
        // Reuses the last successful filter, e.g. page 2 of section 5 leads to a request for page
        // 3 of section 5 with the same genre.
        subscribeLoadPageListData(currentPage + 1, currentSectionId, currentGenre);
    }

    private void subscribeLoadPageListData(final int page, final Integer sectionId, final Integer genre){
        if (mCurrentSubscription != null && !mCurrentSubscription.isDisposed()){
            mCurrentSubscription.dispose();
        }
        this.addSubscription(mCurrentSubscription = mModel.getMediaService().getMediaContentList(sectionId, genre,null, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMediaContentListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().showToast(desc);
                        getView().endRefresh();
                        // Only paging failures mark load more as failed, while endRefresh is
                        // called on every failure.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResMediaContentListBean result, int status, String desc) {
                        // State changes only on success, so a failed or disposed request leaves
                        // the previous filter in place for load more.
                        currentGenre = genre;
                        currentPage = page;
                        currentSectionId = sectionId;
                        getView().setListData(result.getData(), currentPage, result.getPagination().getTotal_page());
                    }
                }));
    }

    private void subscribeLoadColumnData() {
        // Unlike list loads, column loads show the loading dialog; null data leaves the current
        // columns unchanged.
        getView().showLoadingTextDialog(R.string.text_loading, 15000000l);
        addSubscription(mModel.getMediaService()
                .getMediaColumnList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMediaColumnListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(ResMediaColumnListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        if (result.getData() != null){
                            // Cleared and refilled in place, so the list passed to setColumnData
                            // is the same object each time.
                            columnList.clear();
                            columnList.addAll(result.getData());
                            getView().setColumnData(columnList);
                        }
                    }
                }));
    }


}
