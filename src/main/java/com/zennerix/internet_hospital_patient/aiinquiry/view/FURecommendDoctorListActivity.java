/*
 * Lists recommended doctors for a flow id passed in the intent. Paging is driven through the
 * presenter. initView builds a RecyclerView adapter with a load-more footer. initData checks the
 * flow id and asks for page 1. Scrolling to the end calls onLoadMoreRequested, which calls
 * presenter.loadMore. The presenter answers through setData or setLoadMoreFail, and these decide
 * whether the footer can still ask for more. Tapping a row opens that doctor's detail page.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.aiinquiry.contract.FURecommentDoctorListContract;
import com.zennerix.internet_hospital_patient.aiinquiry.presenter.FURecommentDoctorListPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRecommendDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class FURecommendDoctorListActivity extends MVPActivityImpl<FURecommentDoctorListContract.Presenter>
        implements FURecommentDoctorListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRecyclerView;

    private BaseQuickAdapter<ResRecommendDoctorListBean.DataBean, BaseViewHolder> mAdapter;

    /**
     * initData reads the flow id from the bundle_id extra and closes the screen if it is empty.
     */
    public static void start(Context context, String flowId) {
        Intent intent = new Intent(context, FURecommendDoctorListActivity.class);
        intent.putExtra("bundle_id", flowId);
        context.startActivity(intent);
    }

    @Override
    protected FURecommentDoctorListContract.Presenter createPresenter() {
        return new FURecommentDoctorListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("推荐医生");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. Rows appear only once setData receives page 1.
        mAdapter = new BaseQuickAdapter<ResRecommendDoctorListBean.DataBean, BaseViewHolder>(R.layout.item_recommend_doctor, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResRecommendDoctorListBean.DataBean item) {
                // The last-visit label is made visible only on the first row and hidden on every
                // other row.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.tv_label_last_visit, true);
                } else {
                    helper.setGone(R.id.tv_label_last_visit, false);
                }
                // An empty speciality shows the fallback text after the prefix, not a blank.
                helper.setText(R.id.tv_speciality, "擅长:" + (TextUtils.isEmpty(item.getBe_adapt_at()) ? "无" : item.getBe_adapt_at()))
                        .setText(R.id.tv_doctor_name, item.getName())
                        .setText(R.id.tv_doctor_title, item.getTitle_display() + " | " + item.getClinical_department());
                // pic_doctor is shown while the portrait loads and if it fails, and the image is
                // cropped to a circle.
                Glide.with(getActivity())
                        .load(item.getPortrait())
                        .placeholder(R.mipmap.pic_doctor)
                        .error(R.mipmap.pic_doctor)
                        .transform(new CircleImageTransformer(getActivity()))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the row up in the adapter's current data, so the position matches rows
                // added by later pages.
                ResRecommendDoctorListBean.DataBean bean = (ResRecommendDoctorListBean.DataBean) adapter.getData().get(position);
                DoctorDetailActivity.toFlutterPage(bean.getName(), bean.getId());
            }
        });
        mAdapter.setLoadMoreView(new ListLoadMoreView());
        // Registers this activity as the load-more listener, so the footer calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        DividerItemDecoration divider = new RecyclerViewVerticalDivider(this);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Intent bundle) {
        super.initData(bundle);
        String flowId = bundle.getStringExtra("bundle_id");
        // A missing or empty flow id shows a toast and closes the screen before any request is
        // made.
        if (TextUtils.isEmpty(flowId)) {
            showToast("参数错误！");
            finish();
            return;
        }
        mPresenter.refresh(flowId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_furecommend_doctor_list;
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    public void onClick(View view) {
        // Only the back icon is handled. The tracking call runs for every click.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setData(List<ResRecommendDoctorListBean.DataBean> dataBeanList, int currentPage, int totalPage) {
        // Page 1 replaces the list and turns load-more back on when more pages exist. Later pages
        // are added to the end.
        if (currentPage == 1) {
            mAdapter.replaceData(dataBeanList);
            if (currentPage < totalPage) {
                mAdapter.setOnLoadMoreListener(this, mRecyclerView);
                mAdapter.setEnableLoadMore(true);
            }
            // Scrolls back to the top after a refresh, but only when the new first page has rows.
            if (dataBeanList.size() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            mAdapter.addData(dataBeanList);
        }
        // Example: with totalPage 3, pages 1 and 2 end with loadMoreComplete, and page 3 with
        // loadMoreEnd(false), so the end footer stays visible. A single-page list calls
        // loadMoreEnd(true), which hides it.
        if (currentPage < totalPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // Puts the footer into its failed state. The presenter did not advance its page, so the
        // next onLoadMoreRequested asks for the same page again.
        mAdapter.loadMoreFail();
    }
}
