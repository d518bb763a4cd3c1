/*
 * Shows the user's coupons with pull-to-refresh and paged loading. initData builds the list, an
 * inline adapter that renders each coupon, and the empty and error views, then asks the presenter
 * for the first page. The presenter answers through setData, setLoadMoreFail or setRefreshFail.
 * Pull-to-refresh and the retry button both lead to refresh, and scrolling to the end leads to
 * loadMore. The bound fields refreshLayout and recyclerView must be set before initData uses them.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResCouponListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.user.contract.MyCouponContract;
import com.zennerix.internet_hospital_patient.user.presenter.MyCouponPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class MyCouponActivity extends MVPActivityImpl<MyCouponContract.Presenter> implements MyCouponContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned by MyCouponActivity_ViewBinding and cleared to null on unbind.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private LoadingAdapter<ResCouponListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        super.initView();
        setTitleText("优惠券");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new RecyclerViewVerticalDivider(this);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with no data until setData replaces it.
        adapter = new LoadingAdapter<ResCouponListBean.DataBean, BaseViewHolder>(R.layout.item_coupon, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResCouponListBean.DataBean item) {
                // The choice marker is always hidden in this list.
                helper.setGone(R.id.iv_choice, false);
                // Both times are cut to their first 11 characters, so each must be non-null and at
                // least 11 long, or substring throws. A value shaped like "YYYY-MM-DD hh:mm:ss"
                // keeps "YYYY-MM-DD ".
                helper.setText(R.id.tv_coupon_tip, item.getName())
                        .setText(R.id.tv_coupon_content, item.getAvailable_types_show())
                        .setText(R.id.tv_coupon_date, item.getAvailable_time().substring(0,11) + "  —  "+ item.getExpire_time().substring(0,11));

                // 2 已使用 3 已过期
                if (item.getStatus() == 2) {
                    helper.setGone(R.id.iv_used, true)
                            .setImageResource(R.id.iv_used, R.mipmap.coupon_used);
                } else if (item.getStatus() == 3) {
                    helper.setGone(R.id.iv_used, true)
                            .setImageResource(R.id.iv_used, R.mipmap.coupon_out_date);
                } else {
                    // Other statuses hide the stamp explicitly, because a recycled row may still
                    // show one from an earlier coupon.
                    helper.setGone(R.id.iv_used, false);
                }
            }
        };

        //EmptyView
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        // The shared empty layout is reused with a coupon icon and text.
        ImageView iv_icon = empty.findViewById(R.id.iv_icon);
        TextView tv_desc = empty.findViewById(R.id.tv_desc);
        iv_icon.setImageResource(R.mipmap.img_coupon_empty);
        tv_desc.setText("暂无数据");
        adapter.setEmptyView(empty);

        //ErrorView
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry goes through onRefresh, which ignores its argument and reloads page one.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponActivity.this.onRefresh(refreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setErrorView(errorView);
        adapter.setLoadMoreView(new ListLoadMoreView());
        recyclerView.setAdapter(adapter);
        // The listener is registered before the first refresh request.
        refreshLayout.setOnRefreshListener(this);
        mPresenter.refresh();
    }

    @Override
    protected MyCouponContract.Presenter createPresenter() {
        return new MyCouponPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.refresh();
    }

    /**
     * Bound to iv_back. The analytics call runs for every click.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stops the refresh animation first. Page 1 replaces the data and later pages append.
     * dataBeans must be non-null because its size is read on page 1. For example, page 1 of 2
     * enables load-more and calls loadMoreComplete, page 2 of 2 calls loadMoreEnd(false), and page
     * 1 of 1 calls loadMoreEnd(true).
     */
    @Override
    public void setData(List<ResCouponListBean.DataBean> dataBeans, int currentPage, int maxPage) {
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            adapter.replaceData(dataBeans);
            if (currentPage < maxPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (dataBeans.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(dataBeans);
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
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon;
    }
}
