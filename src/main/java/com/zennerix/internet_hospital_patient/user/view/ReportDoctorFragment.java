/*
 * Shows a paged list of the patient's doctor registration records, with pull-to-refresh,
 * load-more, an empty view and a network-error view. initView builds the adapter and the extra
 * views, then asks the presenter for the first page. The presenter answers through setData,
 * refreshFail and setLoadMoreFail. setData replaces the list on page 1 and appends on later pages;
 * it keeps load-more on only while the current page is below the total. Tapping a row opens the
 * group chat for that record unless the doctor is flagged deleted or the record has no group id.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistration;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PatientRegistrationContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.PatientRegistrationPresenter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PatientRegistrationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class ReportDoctorFragment extends MVPCompatFragmentImpl<PatientRegistrationContract.Presenter>
        implements PatientRegistrationContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initView. The presenter callbacks use it, so they must not run before initView.
     */
    private LoadingAdapter<ResPatientRegistration.DataBean, BaseViewHolder> mAdapter;
    // Bound by ReportDoctorFragment_ViewBinding
    RecyclerView recyclerView;
    /**
     * setData and refreshFail test this for null before using it, and setData drops its data
     * entirely when it is null.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * Made visible in initView and again in setData when the first page has rows; hidden when the
     * first page is empty.
     */
    RelativeLayout rlRecord;
    TextView tvJump;


    @Override
    protected PatientRegistrationContract.Presenter createPresenter() {
        return new PatientRegistrationPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_doctor;
    }

    @Override
    protected void initView() {
        super.initView();
        // Visible from the start. The first setData call may hide it.
        rlRecord.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        (mAdapter = new LoadingAdapter<ResPatientRegistration.DataBean, BaseViewHolder>(R.layout.list_item_patient_registration, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResPatientRegistration.DataBean item) {
                // Loads the doctor's portrait cropped to a circle. The default doctor picture is
                // shown while loading and whenever the load fails.
                Glide.with(ReportDoctorFragment.this.getActivity())
                        .load(item.getDoctor_info().getDoctor_portrait())
                        .placeholder(R.mipmap.pic_doctor)
                        .error(R.mipmap.pic_doctor)
                        .transform(new CircleImageTransformer(ReportDoctorFragment.this.getActivity()))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

                // The title line joins two fields, for example title "Chief" and department
                // "Cardiology" give "Chief | Cardiology".
                helper.setText(R.id.tv_doctor_name, item.getDoctor_info().getDoctor_name())
                        .setText(R.id.tv_doctor_title,item.getDoctor_info().getDoctor_title() + " | " + item.getDoctor_info().getClinical_department())
                        .setText(R.id.tv_hospital_name, item.getDoctor_info().getDoctor_hospital())
                        .setText(R.id.tv_order_status, item.getStatus())
                        .setText(R.id.tv_patient_name,"报到人：" + item.getPatient_name());

                // The status text is set and then hidden straight away, so neither status nor date
                // shows in this list.
                helper.setVisible(R.id.tv_order_status,false)
                        .setVisible(R.id.tv_date,false);
            }
        }).setOnItemClickListener((adapter, itemView, position) -> {
            ResPatientRegistration.DataBean bean = ((ResPatientRegistration.DataBean) adapter.getData().get(position));
            // For a deleted doctor an alert explains that the doctor cannot serve you now. Tapping
            // outside does not close it, and no chat opens.
            if(bean.getDoctor_info().isDoc_is_delete()){
                new DialogAlert.Builder()
                        .title("温馨提示")
                        .content("该医生暂时无法为您提供服务，建议您向平台其他医生进行报到或问诊")
                        .confirmMenuText("我知道了")
                        .outsideCancelable(false)
                        .build()
                        .show(getFragmentManager(), DialogAlert.class.getSimpleName());
                return;
            }else {
                // A group chat needs a group id; if it is empty, only a toast is shown.
                if (!TextUtils.isEmpty(bean.getGroup_id())) {
                    IMLoginManager.get().startGroupChat(getContext(), bean.getGroup_id());
                } else {
                    showToast("无法与医生会话");
                }
            }
        });
        mAdapter.setLoadMoreView(new ListLoadMoreView());
        // Inflated without a parent. Its jump link opens PatientRegistrationActivity, the same
        // screen that the tv_jump click in onViewClicked opens.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_doctor_list_data, null, false);
        emptyView.findViewById(R.id.rl_record_data).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.tv_jump_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PatientRegistrationActivity.class);
                startActivity(intent);
                // Reports the click to the analytics helper after the screen is started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mAdapter.setEmptyView(emptyView);
        View networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        networkErrorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the first page, with the same argument 2 that every refresh
                // and load-more call in this class passes.
                mPresenter.refresh(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mAdapter.setErrorView(networkErrorView);
        RecyclerViewVerticalDivider divider = new RecyclerViewVerticalDivider(getActivity());
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh goes through onRefresh, which also reloads the first page.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Loads the first page. The list fills only when the presenter calls setData.
        mPresenter.refresh(2);
    }

    public void onViewClicked(View view) {
        // Only tv_jump is handled; clicks from any other id do nothing.
        switch (view.getId()) {
            case R.id.tv_jump:
                startActivity(new Intent(getActivity(), PatientRegistrationActivity.class));
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter once the list is scrolled near its end. It is registered only when
        // setData sees that more pages remain.
        mPresenter.loadMore(2);
    }

    @Override
    public void setLoadMoreFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void refreshFail() {
        // refreshLayout may already be null if the views were unbound before the request failed.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Replaces the list area with the network-error view and its retry button.
        mAdapter.showErrorView();
    }

    @Override
    public void setData(List<ResPatientRegistration.DataBean> data, int currentPage, int totalPage) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Example with totalPage 3: on page 1 the list is replaced and load-more is turned on,
        // then loadMoreComplete runs. On page 2 rows are appended and loadMoreComplete runs. On
        // page 3 rows are appended and loadMoreEnd(false) shows the end footer.
        if (currentPage == 1) { //第一次更新页面
            mAdapter.replaceData(data);
            // When totalPage is 1 no load-more listener is registered, and loadMoreEnd(true) below
            // hides the footer.
            if (currentPage < totalPage) {  //如果不是最后一页，监听一下(还有数据)
                mAdapter.setOnLoadMoreListener(this, recyclerView);
                mAdapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {//至少第一页有数据
                rlRecord.setVisibility(View.VISIBLE);
                // Scrolls back to the top so a refreshed first page starts in view.
                recyclerView.scrollToPosition(0);
            } else {
                rlRecord.setVisibility(View.GONE);
            }

        } else {
            mAdapter.addData(data);
        }

        if (currentPage < totalPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(currentPage == 1);//如果没下一页的数据了，显示没有更多数据了,在第二页的时候显示已经全部加载完毕，第一页的时候是空的
        }
    }


    /**
     * The refreshLayout argument is not used; every refresh asks for the first page.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh(2);
    }

}
