/*
 * Loads the paged list of media the user has collected or watched, ten items per page, and deletes
 * selected collections. refreshData records the show type and the sort order and starts at page 1.
 * loadMore reuses those stored values and asks for the next page, and a successful delete reloads
 * through refreshData. The page counter moves only when a request succeeds, so a failed load-more
 * is retried with the same page number.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ReqDeleteCollectionsBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.user.contract.MediaCollectionFragmentContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MediaCollectionsFragmentPresenter extends BasePresenterImpl<MediaCollectionFragmentContract.View, IRepoModel>
        implements MediaCollectionFragmentContract.Presenter {

    /**
     * Only SHOW_TYPE_COLLECTIONS is tested below. Any other value, including the default 0 before
     * refreshData is first called, loads the watching history.
     */
    public static final int SHOW_TYPE_COLLECTIONS = 1;
    public static final int SHOW_TYPE_HISTORY = 2;

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_ARTICLE = 2;

    /**
     * The last page that loaded successfully; it is set only at the start of refreshData and in
     * onSuccess.
     */
    private int currentListPage = 1;
    private int currentShowType;
    private boolean currentSortOrder;

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

    @Override
    public void refreshData(int showType, boolean desc) {
        // Stores type and order before the request, so a later loadMore or delete refresh repeats
        // the same query.
        currentListPage = 1;
        currentShowType = showType;
        currentSortOrder = desc;
        subscribeGetList(currentListPage, showType, desc);
    }

    private void subscribeGetList(int page, int showtype, boolean desc) {
        Observable<ResMediaContentListBean> observable;
        Integer size = 10;

        // Collections sort by collect_time and history by read_time. desc true sends "desc" and
        // false sends "asc". The first argument is passed as null.
        if (showtype == SHOW_TYPE_COLLECTIONS) {
            observable = mModel.getMediaService().getCollectionList(null, "collect_time", desc ? "desc" : "asc",
                    page, size);
        } else {
            observable = mModel.getMediaService().getWatchingRecordList(null, "read_time", desc ? "desc" : "asc",
                    page, size);
        }
        // Only the first page shows the blocking dialog. Later pages load without it, although
        // both callbacks still call hideLoadingTextDialog.
        if (page == 1) {
            getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        }
        addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResMediaContentListBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                        // The page number picks the failure state: above 1 the view gets a
                        // load-more failure, otherwise a refresh failure.
                        if (page > 1) {
                            getView().setLoadMoreFail();
                        } else {
                            getView().setRefreshFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ResMediaContentListBean result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        // For example, at page 2 a loadMore requests page 3. If that fails,
                        // currentListPage stays 2 and the next loadMore asks for page 3 again.
                        currentListPage = page;
                        // Passes the page number and the server's total page count to the view
                        // along with the items.
                        getView().setData(result.getData(), page, result.getPagination().getTotal_page());
                    }
                }));
    }

    @Override
    public void loadMore() {
        subscribeGetList(currentListPage + 1, currentShowType, currentSortOrder);
    }

    @Override
    public void deleteSelectedItems(List<Integer> list) {
        getView().showLoadingTextDialog(R.string.text_loading, 15 * 1000 * 1000L);
        ReqDeleteCollectionsBean reqDeleteCollectionsBean = new ReqDeleteCollectionsBean();
        reqDeleteCollectionsBean.setCollects(list);
        addSubscription(mModel.getMediaService().deleteCollections(reqDeleteCollectionsBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<BaseApiEntity>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast(desc);
                    }

                    @Override
                    protected void onSuccess(BaseApiEntity result, int status, String desc) {
                        getView().hideLoadingTextDialog();
                        getView().showToast("删除成功");
                        refreshData(currentShowType, currentSortOrder);
                    }
                }));
    }
}
