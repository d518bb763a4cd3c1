/*
 * Shows one media type's search results as a paged, pull-to-refresh list and opens a tapped item
 * in the article web view. The type comes in through the arguments set by newInstance and is read
 * back in initData. The keyword and hot-search flag come from the host activity, which must
 * implement SearchResultArticleContract.DelegateView. A refresh or the first lazy load asks the
 * presenter for page 1, and load-more asks it for the next page. The presenter answers through
 * setData, stopRefresh or loadMoreFail.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchByTypeResultBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.ArtClassificationTypeContract;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.SearchResultArticleContract;
import com.zennerix.internet_hospital_patient.healthyeducation.presenter.ArtClassificationTypePresenter;
import com.zennerix.internet_hospital_patient.home.adapter.KnowledgeSearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ArtClassificationTypeFragment extends ViewPagerLazyLoadFragment<ArtClassificationTypeContract.Presenter> implements OnRefreshListener,
        ArtClassificationTypeContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Type codes from Mapping.MediaType for building tabs: TYPE_MEDIA carries the video code and
     * TYPE_ARTICLE the picture code.
     */
    public static final int TYPE_ALL = Mapping.MediaType.TYPE_ALL.getType();
    public static final int TYPE_MEDIA = Mapping.MediaType.TYPE_VIDEO.getType();
    public static final int TYPE_ARTICLE = Mapping.MediaType.TYPE_PICTURE.getType();
    public static final int TYPE_AUDIO = Mapping.MediaType.TYPE_AUDIO.getType();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private KnowledgeSearchAdapter adapter;
    /**
     * Media type code sent with every search. It is set from the arguments in initData and is 0 if
     * the key was never put.
     */
    private int type;

    /**
     * Stores the type under the key "type", the same key initData reads, so the value lives in the
     * fragment's arguments rather than in a field.
     */
    public static ArtClassificationTypeFragment newInstance(int type) {
        ArtClassificationTypeFragment fragment = new ArtClassificationTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_art_classification_type;
    }

    @Override
    protected void initView() {
        super.initView();

        refreshLayout.setOnRefreshListener(this);

        adapter = new KnowledgeSearchAdapter(getActivity());
        // The adapter shows this view whenever its data list is empty, such as after a page-1
        // result with no items.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_knowledge_data, null, false);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new ListLoadMoreView());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gray_divider));
        recyclerView.addItemDecoration(itemDecoration);
        // This handler gets clicks only until the first setData call, which sets this fragment's
        // onItemClick as the listener instead.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ResMediaContentListBean.DataBean bean = (ResMediaContentListBean.DataBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
            intent.putExtra("url", bean.getH5_url());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("extra_article_entity", bean);
            startToActivity(intent);
        });
    }

    @Override
    protected void initData(final Bundle bundle) {
        super.initData(bundle);

        type = bundle.getInt("type");
    }

    @Override
    protected ArtClassificationTypeContract.Presenter createPresenter() {
        return new ArtClassificationTypePresenter();
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();

        // The first load runs the same page-1 search as a pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMoreRequested() {
        // Takes no arguments, so the next page's query depends on what the presenter kept from the
        // last searchByType call.
        mPresenter.loadMoreByType();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Skips the search once the fragment is detached, because the keyword is read from the
        // host activity.
        if (getActivity() == null) {
            return;
        }

        // Throws ClassCastException if the host activity does not implement DelegateView.
        SearchResultArticleContract.DelegateView delegateView = (SearchResultArticleContract.DelegateView) getActivity();
        // Always asks for page 1; later pages come only through onLoadMoreRequested.
        mPresenter.searchByType(type, delegateView.delegateGetKeyword(), delegateView.delegateIsSearchHot(), 1);
    }

    @Override
    public void setData(List<ResSearchByTypeResultBean.DataBean> data, int pageNum, int totalNum) {
        // Ignores replies that arrive after the views were unbound or the fragment was detached.
        if (refreshLayout == null || getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // totalNum is compared with pageNum, so it acts as a page count. For example, page 1 of 3
        // replaces the list, turns load-more on and marks the load complete. Page 3 of 3 appends
        // and calls loadMoreEnd(false).
        if (pageNum == 1) {
            adapter.replaceData(data);
            if (pageNum < totalNum) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                // Returns to the top so that a new search does not keep the old scroll offset.
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }

        if (pageNum < totalNum) {
            adapter.loadMoreComplete();
        } else {
            // A result with only one page passes true, which in this adapter library hides the
            // end-of-list footer instead of showing it.
            adapter.loadMoreEnd(pageNum == 1);
        }
        adapter.setOnItemClickListener(this);
    }

    /**
     * Lets outside code rerun the page-1 search without the pull gesture.
     */
    public void invokeRefresh() {
        onRefresh(refreshLayout);
    }

    @Override
    public void stopRefresh() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFail() {
        if (getActivity() == null) {
            return;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Round-trips the item through JSON to copy its fields into a
        // ResMediaContentListBean.DataBean, the type the web view activity receives, whatever
        // class the adapter holds.
        String itemJson = JSONObject.toJSONString(adapter.getData().get(position));
        ResMediaContentListBean.DataBean bean = JSON.parseObject(itemJson, ResMediaContentListBean.DataBean.class);

        Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
        intent.putExtra("extra_article_entity", bean);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("url", bean.getH5_url());
        startActivity(intent);
    }
}
