/*
 * Shows a paged, pull-to-refresh list of doctors, each with portrait, title, hospital, online
 * status and chronic-prescription price. The fragment does not fetch data itself. Pull-down, the
 * retry button and reaching the end of the list are forwarded to the host activity, cast to
 * DoctorListContract.DelegateParentView. The host later pushes results back through setDoctorList,
 * setLoadMoreFail or refreshFail. Tapping a row opens the doctor detail page, and tapping an
 * enabled chronic-prescription area opens ChronicApplyActivity. The update and request methods
 * return early when the fragment has no activity, which drops late results.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zennerix.internet_hospital_patient.chronicdisease.contract.DoctorListContract;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnonor.framework.base.BaseCompatFragment;
import com.evnonor.framework.util.ImeUtil;

import java.util.HashMap;
import java.util.List;

public class DoctorListFragment extends BaseCompatFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onActivityCreated with null data; rows arrive only through setDoctorList.
     */
    private LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.inset_15dp_gray_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Binds one doctor row. A missing title, specialty or hospital shows "无", and the
        // department is appended after " | " only when present; for example, title "A" with no
        // department gives "A".
        adapter = new LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder>(R.layout.chronic_item_doctor_list, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ResDoctorListBean.DataBean dataBean) {
                Glide.with(getActivity())
                        .load(dataBean.getPortrait())
                        .placeholder(R.mipmap.pic_doctor)
                        .error(R.mipmap.pic_doctor)
                        .transform(new CircleImageTransformer(getActivity()))
                        .into((ImageView) baseViewHolder.itemView.findViewById(R.id.iv_head_icon));

                baseViewHolder.setText(R.id.tv_doctor_name, dataBean.getDoctor_name())
                        .setText(R.id.tv_doctor_title_department,
                                (TextUtils.isEmpty(dataBean.getTitle_show()) ? "无" : dataBean.getTitle_show())
                                        +
                                        (TextUtils.isEmpty(dataBean.getClinical_department_show()) ? "" : " | " + dataBean.getClinical_department_show()))
                        .setText(R.id.tv_doctor_desc, "擅长：" + (TextUtils.isEmpty(dataBean.getBe_adapt_at()) ? "无" : dataBean.getBe_adapt_at()))
                        .setText(R.id.tv_doctor_hospital, !TextUtils.isEmpty(dataBean.getHospital_name()) ? dataBean.getHospital_name() : "无")
                ;
                // A status code matching none of the three cases leaves the status label as it was
                // set before.
                if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == dataBean.getStatus()) {
                    baseViewHolder.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.OFFLINE.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_offline_bg);
                } else if (Mapping.DoctorOnlineStatus.ONLINE.getCode() == dataBean.getStatus()) {
                    baseViewHolder.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.ONLINE.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_online_bg);
                } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == dataBean.getStatus()) {
                    baseViewHolder.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.BUSY.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_busy_bg);
                }

                List<ResDoctorListBean.DataBean.ServicesBean> servicesBeanList = dataBean.getServices();
                ResDoctorListBean.DataBean.ServicesBean chronicService = findService(servicesBeanList, Mapping.ServiceType.CHRONIC_PRESCRIPTION);
                // 续方服务
                if (chronicService != null && chronicService.isIs_on()) {
                    baseViewHolder.setText(R.id.tv_chronic_disease_price, "￥" + chronicService.getPrice());
                    baseViewHolder.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(true);
                    baseViewHolder.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(true);
                    // Registers the child click that the setOnItemChildClickListener below
                    // handles; the disabled branch does not register it.
                    baseViewHolder.addOnClickListener(R.id.ll_chronic_disease);
                    baseViewHolder.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(getActivity(), R.color.color_161616));
                    baseViewHolder.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                } else {
                    baseViewHolder.setText(R.id.tv_chronic_disease_price, "暂未开通");
                    baseViewHolder.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(false);
                    baseViewHolder.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(false);
                    baseViewHolder.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    baseViewHolder.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                }
            }
        };
        adapter.setLoadMoreView(new ListLoadMoreView());
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_doctor_data, null, false));

        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // The retry button reuses onRefresh, so a retry takes the same path to the host as a
        // pull-down.
        errorView.findViewById(R.id.btn_retry).setOnClickListener(view -> {
            onRefresh(refreshLayout);
        });
        adapter.setErrorView(errorView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Row data is read back from the adapter by position, so it matches what convert
            // displayed.
            ResDoctorListBean.DataBean doctorBean = (ResDoctorListBean.DataBean) adapter.getData().get(position);
            HashMap<String, Object> params = new HashMap<>();
            params.put("extra_doctor_id", doctorBean.getId());
            params.put("extra_doctor_name", doctorBean.getDoctor_name());
            // Both the detail page and the apply screen are given the normal-clinic order source.
            params.put("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
            DoctorDetailActivity.toFlutterPage(params);
        });


        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ResDoctorListBean.DataBean doctorBean = (ResDoctorListBean.DataBean) adapter1.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_chronic_disease:
                    // 续方服务
                    Intent intent = new Intent(getActivity(), ChronicApplyActivity.class);
                    intent.putExtra("extra_doctor_id", doctorBean.getId());
                    intent.putExtra("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // The refresh listener and adapter are set before this first request, so an early reply
        // already has an adapter to fill.
        onRefresh(refreshLayout);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断recyclerVIew的状态
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        // Starting a drag hides the soft keyboard, for example one opened by the
                        // host's search box.
                        ImeUtil.hideSoftKeyboard(getActivity(), recyclerView);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Linear search for the first service whose code equals the type's code; a null list, an empty
     * list and no match all return null.
     */
    private ResDoctorListBean.DataBean.ServicesBean findService(List<ResDoctorListBean.DataBean.ServicesBean> servicesBeanList, Mapping.ServiceType type) {
        if (servicesBeanList != null && servicesBeanList.size() > 0) {
            for (ResDoctorListBean.DataBean.ServicesBean servicesBean : servicesBeanList) {
                if (servicesBean.getService() == type.getCode()) {
                    return servicesBean;
                }
            }
        }
        return null;
    }


    /**
     * The list must be non-null because its size is read. Page 1 replaces the data, scrolls to the
     * top if it has rows, and registers load-more only when more pages exist; later pages append.
     * The footer is then completed when pages remain, or ended otherwise. For example, page 1 of 1
     * calls loadMoreEnd(true), while page 3 of 3 calls loadMoreEnd(false).
     */
    synchronized public void setDoctorList(List<ResDoctorListBean.DataBean> list, int currentPage, int pageTotal) {
        if (getActivity() == null) {
            return;
        }
        // Stops the pull-down spinner for every page, including load-more pages.
        refreshLayout.finishRefresh();

        if (currentPage == 1) {
            adapter.replaceData(list);
            if (currentPage < pageTotal) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (list.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(list);
        }
        if (currentPage < pageTotal) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    public void setLoadMoreFail() {
        if (getActivity() == null) {
            return;
        }
        // Marks only the current load-more attempt as failed; rows already loaded stay.
        adapter.loadMoreFail();
    }

    public void refreshFail() {
        if (getActivity() == null) {
            return;
        }
        // Stops the spinner, then asks the adapter to show the error view set up in
        // onActivityCreated.
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    public void autoRefresh() {
        if (getActivity() == null) {
            return;
        }
        // Starts the layout's own refresh, which reaches onRefresh through the listener set in
        // onActivityCreated.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_department_doctor_list;
    }

    /**
     * Called by the adapter at the end of the list; the host activity must implement
     * DoctorListContract.DelegateParentView, or the cast fails.
     */
    @Override
    public void onLoadMoreRequested() {
        if (getActivity() == null) {
            return;
        }
        ((DoctorListContract.DelegateParentView) getActivity()).delegateDoctorListLoadMore();
    }

    /**
     * Also called directly for the first load and on retry; the refreshLayout argument is not
     * read.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() == null) {
            return;
        }
        ((DoctorListContract.DelegateParentView) getActivity()).delegateDoctorListRefreshCurrent();
    }
}
