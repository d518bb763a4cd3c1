/*
 * Shows a paged list of the user's saved or viewed media articles, and in collections mode lets
 * the user select and delete items. The show type comes from the fragment arguments. The show type
 * and the sort flag go to the presenter on every refresh, and the presenter answers through
 * setData, setLoadMoreFail or setRefreshFail. onActivityCreated reads the bound view fields to
 * configure the list, adapter views and selection callback, so binding must already have happened.
 * The delete icon, cancel, select-all and delete controls move the adapter between normal and
 * select mode, and a confirm dialog passes the chosen ids to the presenter.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.user.adapter.CollectionsArticleAdapter;
import com.zennerix.internet_hospital_patient.user.adapter.CollectionsBaseAdapter;
import com.zennerix.internet_hospital_patient.user.contract.MediaCollectionFragmentContract;
import com.zennerix.internet_hospital_patient.user.presenter.MediaCollectionsFragmentPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaCollectionsFragment extends ViewPagerLazyLoadFragment<MediaCollectionFragmentContract.Presenter> implements MediaCollectionFragmentContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * setData shows or hides the delete icon and operate bar only when the fragment is in this
     * mode.
     */
    public static final int SHOW_TYPE_COLLECTIONS = 1;//普通收藏模式
    /**
     * In this mode setData never changes the delete icon or the operate bar.
     */
    public static final int SHOW_TYPE_HISTORY = 2;//浏览历史

    /**
     * These view fields are filled by MediaCollectionsFragment_ViewBinding and set back to null on
     * unbind. They are package-private so that class can assign them.
     */
    ConstraintLayout ctlOperateBar;
    ImageButton ivDelete;
    TextView tvCancel;
    RecyclerView recyclerView;
    TextView tvDelete;
    TextView tvSelectAll;


    /**
     * Stays collections mode when the arguments carry no "showType".
     */
    private int showType = SHOW_TYPE_COLLECTIONS;
    private CollectionsBaseAdapter adapter;

    /**
     * Only read when refreshData runs, so a new order set with setOrderType shows up only after
     * the next refresh.
     */
    private boolean sortDesc = true;//降序

    /**
     * Stores the type under the same "showType" key that initData reads. A value other than 1 or 2
     * is kept as is and only skips the operate-bar toggling in setData.
     */
    public static MediaCollectionsFragment newInstance(int showType) {
        MediaCollectionsFragment fragment = new MediaCollectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The current field value is the fallback, so a bundle without the key leaves the default
        // of 1.
        showType = bundle.getInt("showType", showType);
    }

    /**
     * Only stores the flag and does not reload; call refreshData afterwards.
     */
    public void setOrderType(boolean sortDesc) {
        this.sortDesc = sortDesc;
    }

    public boolean getOrderType(){
        return sortDesc;
    }

    /**
     * Reloads from the first page with the current type and order. If the presenter has not been
     * created yet, it returns silently.
     */
    public void refreshData(){
        if (mPresenter == null)
            return;
        mPresenter.refreshData(showType , sortDesc );
    }

    @Override
    protected MediaCollectionFragmentContract.Presenter createPresenter() {
        return new MediaCollectionsFragmentPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both delete controls start hidden. setData shows the icon only after a non-empty first
        // page in collections mode.
        ivDelete.setVisibility(View.GONE);
        ctlOperateBar.setVisibility(View.GONE);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        //noinspection ConstantConditions
        adapter = new CollectionsArticleAdapter(getActivity());

        // This linear manager is set last, so it is the layout the list actually uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gray_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        //LoadMoreView
        adapter.setLoadMoreView(new ListLoadMoreView());

        //EmptyView
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_knowledge_data, null, false));

        //ErrorView
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry reruns refreshData, which reloads page one with the current type and sort order.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaCollectionsFragment.this.refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adapter.setErrorView(errorView);


        // Rows cannot be selected until the delete icon switches the adapter to select mode.
        adapter.switchToNormalMode();
        ((CollectionsBaseAdapter)adapter).setOnItemSelectListener(new CollectionsBaseAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int num) {
                // num is the count of selected items. With 5 items loaded, selecting all 5 shows
                // "删除(5)" and the cancel-all label. Selecting 3 shows "删除(3)" and the select-all
                // label. Selecting 0 disables delete and resets both labels.
                if (num > 0) {
                    tvDelete.setEnabled(true);
                    tvDelete.setText("删除(" + num + ")");

                    // The count is compared against all loaded items, not only the visible ones.
                    if (adapter.getData() != null && adapter.getData().size() == num) {
                        tvSelectAll.setText("取消全选");
                    } else {
                        tvSelectAll.setText("全选");
                    }
                }else{
                    tvDelete.setEnabled(false);
                    tvDelete.setText("删除");
                    tvSelectAll.setText("全选");
                }
            }
        });
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        refreshData();
    }

    /**
     * Called by the binding for the four bound controls. The analytics call at the end runs for
     * every click, including unmatched ids.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            // Enters select mode: the icon gives way to the operate bar.
            case R.id.iv_delete:
                ivDelete.setVisibility(View.GONE);
                ctlOperateBar.setVisibility(View.VISIBLE);
                adapter.switchToSelectMode();
                break;
            // Leaves select mode and restores the delete icon.
            case R.id.tv_cancel:
                ivDelete.setVisibility(View.VISIBLE);
                ctlOperateBar.setVisibility(View.GONE);
                adapter.switchToNormalMode();
                break;
            // The adapter's onSelect callback then updates the delete and select-all labels.
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_delete:
                // The ids are captured when the dialog is built. Its text counts them, and only
                // the confirm button passes them to the presenter.
                final List<Integer> selectItemIds = adapter.getSelectItemIds();
                DialogConfirm dialog =  new DialogConfirm.Builder()
                        .content("确认删除" + selectItemIds.size() + "条收藏？")
                        .negativeMenuText("取消")
                        .positiveMenuText("确认")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View view) {
                                super.buttonRight(view);
                                mPresenter.deleteSelectedItems(selectItemIds);
                            }
                        }).build();

                dialog.show(getFragmentManager(), DialogConfirm.class.getSimpleName());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }





    /**
     * A null list is treated as empty. Page 1 replaces the data and later pages append. For
     * example, page 1 of 3 replaces, enables load-more and calls loadMoreComplete. Page 3 of 3
     * appends and calls loadMoreEnd(false). Page 1 of 1 calls loadMoreEnd(true).
     */
    @Override
    public void setData(List<ResMediaContentListBean.DataBean> mediaContentList, int currentPage, int maxPage) {
        if (mediaContentList == null) {
            mediaContentList = new ArrayList<>();
        }
        if (currentPage == 1) {
            adapter.replaceData(mediaContentList);


            //没有数据，不显示操作栏
            if (mediaContentList == null || mediaContentList.size() <= 0) {
                // After each first page in collections mode, the operate bar is hidden. The delete
                // icon shows only when items exist.
                if(showType == SHOW_TYPE_COLLECTIONS) {
                    ivDelete.setVisibility(View.GONE);
                    ctlOperateBar.setVisibility(View.GONE);
                }
            } else {
                if(showType == SHOW_TYPE_COLLECTIONS) {
                    ivDelete.setVisibility(View.VISIBLE);
                    ctlOperateBar.setVisibility(View.GONE);
                }
            }

            // The load-more listener is registered only when more pages follow the first.
            if (currentPage < maxPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (mediaContentList.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(mediaContentList);
        }

        if (currentPage < maxPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();

    }

    @Override
    public void setRefreshFail() {
        // Shows the error view, whose retry button calls refreshData.
        adapter.showErrorView();

    }


    /**
     * The adapter calls this when the list is scrolled to its end after setOnLoadMoreListener; it
     * asks the presenter for the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media_collections;
    }
}
