/*
 * Shows a paged doctor list in a RecyclerView inside a SmartRefreshLayout, but never loads data
 * itself. Pull to refresh, the retry button and load-more all go to the parent activity, which
 * must implement CovDoctorListFragmentContract.DelegateParentView. Results come back through
 * setDoctorList, refreshFail and setLoadMoreFail. Each row shows the portrait, name, title and
 * department, expertise, hospital, online status and the price of the chronic disease service.
 * Tapping a row opens the doctor detail page, and tapping the service area opens the inquiry
 * application. The public methods return early when the fragment has no activity.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovDoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnonor.framework.base.BaseCompatFragment;
import com.evnonor.framework.util.ImeUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 科室下的医生列表
 */
public class CovDoctorListFragment extends BaseCompatFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in doctorListAdapter from onActivityCreated; it starts with no data.
     */
    private LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_department_doctor_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A vertical list with a custom inset divider drawable between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.inset_15dp_gray_divider);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);

        // Builds the adapter and starts the first load through the activity.
        doctorListAdapter();
    }


    private void doctorListAdapter() {
        adapter = new LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder>(R.layout.cov_item_doctor_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResDoctorListBean.DataBean item) {
                // If the portrait fails to load, pic_doctor is shown; the image is cropped to a
                // circle.
                Glide.with(getActivity())
                        .load(item.getPortrait())
                        .placeholder(R.mipmap.pic_doctor)
                        .error(R.mipmap.pic_doctor)
                        .transform(new CircleImageTransformer(getActivity()))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

                //  医生名字
                helper.setText(R.id.tv_doctor_name, item.getDoctor_name());

                //  XX医生 | XX科室
                //  1、判断医生职称是否为空
                String d_title_name = TextUtils.isEmpty(item.getTitle_show()) ? "无" : item.getTitle_show();
                // For example, title "主任医师" with department "内科" gives "主任医师 | 内科". An empty
                // department gives only "主任医师", and an empty title gives "无".
                String title_department = d_title_name;
                //  2、判断所属科室是否为空
                String department_name = TextUtils.isEmpty(item.getClinical_department_show()) ? "" : item.getClinical_department_show();
                if (!TextUtils.isEmpty(department_name)) {
                    title_department = title_department + " | " + department_name;
                }
                helper.setText(R.id.tv_doctor_title_department, title_department);

                //  擅长：
                String be_adapt_at = TextUtils.isEmpty(item.getBe_adapt_at()) ? "无" : item.getBe_adapt_at();
                helper.setText(R.id.tv_doctor_desc, "擅长：" + be_adapt_at);

                //  所在医院
                String hospital_name = TextUtils.isEmpty(item.getHospital_name()) ? "无" : item.getHospital_name();
                helper.setText(R.id.tv_doctor_hospital, hospital_name);

                //  在线状态设置
                if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == item.getStatus()) {
                    //  离线
                    helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.OFFLINE.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_offline_bg);
                } else if (Mapping.DoctorOnlineStatus.ONLINE.getCode() == item.getStatus()) {
                    //  在线
                    helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.ONLINE.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_online_bg);
                } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == item.getStatus()) {
                    //  忙碌
                    helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.BUSY.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_busy_bg);
                }

                List<ResDoctorListBean.DataBean.ServicesBean> services = item.getServices();
                //  慢病专区
                ResDoctorListBean.DataBean.ServicesBean chronic_disease = findService(services, Mapping.ServiceType.COL_INQUIRY);
                // The price is shown only when the service exists and is switched on; otherwise
                // "暂未开通" is shown.
                if (chronic_disease != null && chronic_disease.isIs_on()) {
                    helper.setText(R.id.tv_chronic_disease_price, "￥" + chronic_disease.getPrice());
                } else {
                    helper.setText(R.id.tv_chronic_disease_price, "暂未开通");
                }
                // The entry is clickable only when the service is on and the doctor is ONLINE or
                // BUSY. An offline doctor with the service on shows the price but greyed out and
                // disabled. The child click listener is registered only in this branch.
                if (chronic_disease != null && chronic_disease.isIs_on()
                        && (item.getStatus() == Mapping.DoctorOnlineStatus.BUSY.getCode()
                        || item.getStatus() == Mapping.DoctorOnlineStatus.ONLINE.getCode())
                ) {
                    helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(true);
                    helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(true);
                    helper.addOnClickListener(R.id.ll_chronic_disease);

                    helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(getActivity(), R.color.color_161616));
                    helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                } else {
                    helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(false);
                    helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(false);
                    helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                }
            }
        };

        // Empty, load-more and error views are set before the adapter is attached.
        adapter.setLoadMoreView(new ListLoadMoreView());
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_doctor_data, null, false));
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry takes the same path as a pull to refresh, through the activity.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            onRefresh(refreshLayout);
        });
        adapter.setErrorView(errorView);

        setListItemClicked();

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the keyboard opened by the activity's search box.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖拽时键盘隐藏
                    ImeUtil.hideSoftKeyboard(getActivity(), recyclerView);
                }
            }
        });
        // The first load is asked for here, through the activity delegate.
        onRefresh(refreshLayout);
    }

    private void setListItemClicked() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is read from the adapter's current data at the clicked position.
            ResDoctorListBean.DataBean item = (ResDoctorListBean.DataBean) adapter.getData().get(position);
            HashMap<String, Object> map = new HashMap<>();
            // The id and name are passed as a map to the detail page under these keys.
            map.put("extra_doctor_id", item.getId());
            map.put("extra_doctor_name", item.getDoctor_name());
            DoctorDetailActivity.toFlutterPage(map);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ResDoctorListBean.DataBean item = (ResDoctorListBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_chronic_disease:
                    // Only the chronic disease area is handled; it opens the application screen
                    // with the doctor id.
                    Intent intent1 = new Intent(getActivity(), CovInquiryApplyActivity.class);
                    intent1.putExtra("extra_doctor_id", item.getId());
                    startActivity(intent1);
                    break;
            }
        });
    }

    /**
     * 查询服务项
     *
     * @param services 服务列表
     * @param code 查询的服务类型
     */
    private ResDoctorListBean.DataBean.ServicesBean findService(List<ResDoctorListBean.DataBean.ServicesBean> services, Mapping.ServiceType code) {
        // Returns the first service whose code matches, or null when the list is null, empty or
        // has no match.
        if (services != null && services.size() > 0) {
            for (ResDoctorListBean.DataBean.ServicesBean servicesBean : services) {
                if (servicesBean.getService() == code.getCode()) {
                    return servicesBean;
                }
            }
        }
        return null;
    }


    /**
     * Does nothing once the fragment has left its activity.
     */
    public synchronized void setDoctorList(List<ResDoctorListBean.DataBean> data, int currentPage, int totalPage) {
        if (getActivity() == null) {
            return;
        }

        // Ends the pull animation whether the page is the first or a later one.
        refreshLayout.finishRefresh();

        // Page 1 replaces the list, turns load-more on only when more pages exist, and scrolls to
        // the top if the page has rows; later pages are appended.
        if (currentPage == 1) {
            adapter.replaceData(data);

            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }
        // For example, page 1 of 3 finishes load-more so the next page can be asked for. Page 3 of
        // 3 calls loadMoreEnd(false), which shows the end footer. Page 1 of 1 passes true, which
        // hides that footer.
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    /**
     * 加载更多失败
     */
    public void setLoadMoreFail() {
        if (getActivity() == null) {
            return;
        }
        // The load-more footer switches to its failed state, from which the user can try again.
        adapter.loadMoreFail();
    }


    /**
     * 加载失败重试
     */
    public void refreshFail() {
        if (getActivity() == null) {
            return;
        }
        // Ends the pull animation and replaces the list with the error view and its retry button.
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }


    public void autoRefresh() {
        if (getActivity() == null) {
            return;
        }
        // Runs the pull animation; the layout's refresh listener, this fragment, then runs
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The activity is cast to the delegate contract to ask for the next page.
        if (getActivity() == null) {
            return;
        }
        ((CovDoctorListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListLoadMore();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks the activity to reload with its current conditions rather than resetting them.
        if (getActivity() == null) {
            return;
        }
        ((CovDoctorListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListRefreshCurrent();
    }
}
