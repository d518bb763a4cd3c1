/*
 * Shows the combined search result for the current keyword: a two-column grid of videos and a
 * vertical list of text articles, or an empty layout when both come back empty. A pull-to-refresh
 * or the first lazy load asks the presenter for the whole result. The presenter answers through
 * setData or stopRefresh, and setData decides which sections are visible and whether the divider
 * between them shows. The host activity must implement SearchResultArticleContract.DelegateView:
 * it supplies the keyword and hot-search flag and handles the "more" links that switch tabs.
 * Tapping an item in either section opens it in the article web view.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchTotalResultBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.ArtTotalContract;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.SearchResultArticleContract;
import com.zennerix.internet_hospital_patient.healthyeducation.presenter.ArtTotalPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.DeviceUtil;

import java.util.List;

public class ArtTotalFragment extends ViewPagerLazyLoadFragment<ArtTotalContract.Presenter> implements ArtTotalContract.View, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    ViewGroup emptyLayout;
    @BindView(R.id.content_view)
    NestedScrollView contentView;
    @BindView(R.id.rv_media)
    RecyclerView rvMedia;
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    @BindView(R.id.media_divider_line)
    View mediaDividerLine;
    @BindView(R.id.ctl_article)
    ConstraintLayout ctlArticle;
    @BindView(R.id.ctl_media)
    ConstraintLayout ctlMedia;

    /**
     * Both adapters start with no data and get their lists only from setData, which replaces the
     * whole list each time.
     */
    private MediaAdapter mediaAdapter;
    private ArticleAdapter articleAdapter;

    public static ArtTotalFragment newInstance() {
        return new ArtTotalFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_art_total;
    }

    @Override
    protected ArtTotalContract.Presenter createPresenter() {
        return new ArtTotalPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshLayout.setOnRefreshListener(this);

        // Starts with the empty layout showing, so no content appears until setData finds at least
        // one non-empty list.
        contentView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        rvArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list sits inside a NestedScrollView, so its own scrolling is turned off and the
        // outer view scrolls both sections together.
        rvArticle.setNestedScrollingEnabled(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gray_divider));
        rvArticle.addItemDecoration(itemDecoration);
        articleAdapter = new ArticleAdapter(getActivity());
        articleAdapter.setLoadMoreView(new ListLoadMoreView());
        articleAdapter.setOnItemClickListener(this);
        rvArticle.setAdapter(articleAdapter);
        rvArticle.setNestedScrollingEnabled(false);

        rvMedia.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Sets two columns with 8 dp between cells, converted to pixels for the device; the last
        // argument leaves no spacing on the outer edges.
        rvMedia.addItemDecoration(new GridSpacingItemDecoration(2, DeviceUtil.dip2px(getActivity(), 8f), false));
        mediaAdapter = new MediaAdapter(getActivity());
        mediaAdapter.setLoadMoreView(new ListLoadMoreView());
        rvMedia.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();

        System.out.println("全部加载数据");
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() == null) {
            return;
        }

        // Throws ClassCastException if the host does not implement DelegateView. There is no page
        // number here: one request fetches the whole result.
        SearchResultArticleContract.DelegateView delegateView = (SearchResultArticleContract.DelegateView) getActivity();
        mPresenter.searchTotal(delegateView.delegateGetKeyword(), delegateView.delegateIsSearchHot());
    }

    @Override
    public void setData(ResSearchTotalResultBean.DataBean data) {
        // Ignores results that arrive after unbinding or detach.
        if (refreshLayout == null || getActivity() == null) {
            return;
        }

        // If both lists are null or empty, only the empty layout shows; otherwise each section is
        // shown or hidden by its own list.
        if (isListEmpty(data.getText()) && isListEmpty(data.getVideo())) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);

            // The media section must be settled before showArticleList runs, because the divider
            // reads rvMedia's visibility. For example, no videos and some texts hides the grid,
            // shows the articles and hides the divider; if both have items, the divider shows.
            if (isListEmpty(data.getVideo())) {
                showMediaList(false);
            } else {
                showMediaList(true);
                mediaAdapter.replaceData(data.getVideo());
            }

            if (isListEmpty(data.getText())) {
                showArticleList(false);
            } else {
                showArticleList(true);
                articleAdapter.replaceData(data.getText());
            }
        }
    }

    /**
     * Shows or hides the video header block and the grid together.
     */
    private void showMediaList(boolean isShow) {
        if (isShow) {
            ctlMedia.setVisibility(View.VISIBLE);
            rvMedia.setVisibility(View.VISIBLE);
        } else {
            ctlMedia.setVisibility(View.GONE);
            rvMedia.setVisibility(View.GONE);
        }
    }

    private void showArticleList(boolean isShow) {
        if (isShow) {
            rvArticle.setVisibility(View.VISIBLE);
            ctlArticle.setVisibility(View.VISIBLE);
            // The divider separates the two sections, so it appears only when the media grid is
            // also visible.
            if (rvMedia.getVisibility() == View.VISIBLE) {
                mediaDividerLine.setVisibility(View.VISIBLE);
            } else {
                mediaDividerLine.setVisibility(View.GONE);
            }
        } else {
            ctlArticle.setVisibility(View.GONE);
            rvArticle.setVisibility(View.GONE);
            mediaDividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * Treats null and a zero-size list alike, so a missing field in the response counts as no
     * results.
     */
    private boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    @Override
    public void stopRefresh() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Lets outside code rerun the search without the pull gesture.
     */
    public void invokeRefresh() {
        onRefresh(refreshLayout);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Round-trips the item through JSON into a ResMediaContentListBean.DataBean. This lets the
        // video adapter and the article adapter share one handler even though their item classes
        // differ.
        String itemJson = JSONObject.toJSONString(adapter.getData().get(position));
        ResMediaContentListBean.DataBean bean = JSON.parseObject(itemJson, ResMediaContentListBean.DataBean.class);

        Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
        intent.putExtra("extra_article_entity", bean);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("url", bean.getH5_url());
        startActivity(intent);
    }
    /**
     * The "more" links in each section header hand control to the host activity, which switches to
     * the video or article tab. The cast throws if the host lacks DelegateView.
     */
    @OnClick({R.id.tv_media_more, R.id.tv_article_more})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_media_more:
                ((SearchResultArticleContract.DelegateView) getActivity()).delegateSwitchToMedia();
                break;
            case R.id.tv_article_more:
                ((SearchResultArticleContract.DelegateView) getActivity()).delegateSwitchToArticle();
                break;
        }
        // Reports the click to the analytics library after the tab switch is requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Binds each video result: title, author, duration, read count with a fixed text suffix, and
     * the large cover image.
     */
    private static class MediaAdapter extends BaseQuickAdapter<ResSearchTotalResultBean.DataBean.VideoBean, BaseViewHolder> {

        private Context context;

        public MediaAdapter(Context context) {
            // Passing a null list lets the base adapter start with its own empty data.
            super(R.layout.education_item_media, null);
            this.context = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, ResSearchTotalResultBean.DataBean.VideoBean item) {
            helper.setText(R.id.tv_desc, item.getTitle())
                    .setText(R.id.tv_author_name, item.getAuthor_name())
                    .setText(R.id.tv_video_time, item.getLength_time())
                    .setText(R.id.tv_view_count, item.getRead_count() + "人看过");

            // The same placeholder drawable covers both loading and a failed or missing image.
            Glide.with(context)
                    .load(item.getCover_big_img_url())
                    .placeholder(R.drawable.shape_common_picture_placeholder)
                    .error(R.drawable.shape_common_picture_placeholder)
                    .into((ImageView) helper.itemView.findViewById(R.id.iv_picture));
        }
    }

    /**
     * Binds each article result: title, author, abstract, a counts line and the large cover image.
     */
    private static class ArticleAdapter extends BaseQuickAdapter<ResSearchTotalResultBean.DataBean.TextBean, BaseViewHolder> {

        private Context context;

        public ArticleAdapter(Context context) {
            super(R.layout.education_item_article, null);
            this.context = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, ResSearchTotalResultBean.DataBean.TextBean item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_author_name, item.getAuthor_name())
                    .setText(R.id.tv_content, item.getAbstractX());
            // Joins the read, like and comment counts into one line, each with its fixed suffix
            // and separated by vertical bars.
            helper.setText(R.id.tv_counts, item.getRead_count() + "人看过  |  " + item.getLike_count() + "人点赞  |  " + item.getComments_count() + "个评论");

            Glide.with(context)
                    .load(item.getCover_big_img_url())
                    .placeholder(R.drawable.shape_common_picture_placeholder)
                    .error(R.drawable.shape_common_picture_placeholder)
                    .into((ImageView) helper.itemView.findViewById(R.id.iv_pic));
        }
    }
}
