/*
 * Shows a scrollable list of pharmacists with pull-to-refresh and paged loading, and opens a
 * pharmacist's detail or a consultation application from a row. Refresh and load-more requests go
 * to the host activity, which must implement PharmacistListFragmentContract.DelegateParentView.
 * Results come back through the View callbacks, which fill the adapter page by page and settle the
 * refresh and load-more indicators. Any screen opened from here that returns RESULT_OK triggers a
 * fresh reload. Each callback first checks getActivity(), so a detached fragment ignores late
 * results instead of touching released views.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistListFragmentContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.PharmacistListFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

public class PharmacistListFragment extends MVPCompatFragmentImpl<PharmacistListFragmentContract.Presenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, PharmacistListFragmentContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in pharmacistListAdapter before any listener is attached, so it stays null until
     * onActivityCreated runs.
     */
    private LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pharmacist_list;
    }

    @Override
    protected PharmacistListFragmentContract.Presenter createPresenter() {
        return new PharmacistListFragmentPresenter();
    }

    /**
     * The adapter must exist before its click listeners, decorations and empty or error views are
     * set on it. onRefresh runs last so the first page is requested only after the list is fully
     * wired.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pharmacistListAdapter();

        // Child clicks come only from the consultation block, which convert registers only when
        // that service is available.
        adapter.setOnItemChildClickListener((adapter, view, position) -> jumpToInquiry((ResDoctorListBean.DataBean) adapter.getData().get(position), false));

        // The detail screen is opened for a result, so returning RESULT_OK from it reloads the
        // list through onActivityResult.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ResDoctorListBean.DataBean dataBean = (ResDoctorListBean.DataBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), PharmacistDetailActivity.class);
            intent.putExtra("extra_pharmacist_id", dataBean.getId());
            intent.putExtra("extra_pharmacist_name", dataBean.getDoctor_name());
            startActivityForResult(intent, 0x0c9);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.inset_15dp_gray_divider));
        recyclerView.addItemDecoration(decoration);

        adapter.setLoadMoreView(new ListLoadMoreView());
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_doctor_data, null, false));


        // The retry button reruns the same refresh path as a pull gesture, then reports the click
        // to the analytics helper.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            onRefresh(refreshLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        adapter.setErrorView(errorView);

        refreshLayout.setOnRefreshListener(this);

        // The soft keyboard is hidden as soon as the user starts dragging the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImeUtil.hideSoftKeyboard(getActivity(), recyclerView);
                }
            }
        });

        onRefresh(refreshLayout);
    }

    /**
     * Binds one pharmacist row: avatar, text fields, online badge, and the price and enabled state
     * of the medicine consultation block.
     */
    private void pharmacistListAdapter() {
        adapter = new LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder>(R.layout.item_pharmacist_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResDoctorListBean.DataBean item) {
                Glide.with(getActivity())
                        .load(item.getPortrait())
                        .placeholder(R.mipmap.pic_pharmacist)
                        .error(R.mipmap.pic_pharmacist)
                        .transform(new CircleImageTransformer(getActivity()))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

                // Empty fields fall back to "无". The department is appended after " 丨 " only when
                // present: an empty title with department "Pharmacy" shows "无 丨 Pharmacy", and an
                // empty department shows the title alone.
                helper.setText(R.id.tv_doctor_name, item.getDoctor_name())
                        .setText(R.id.tv_doctor_title_department, (TextUtils.isEmpty(item.getTitle_show()) ? "无" : item.getTitle_show()) + (TextUtils.isEmpty(item.getClinical_department_show()) ? "" : (" 丨 " + item.getClinical_department_show())))
                        .setText(R.id.tv_doctor_desc, "擅长：" + (TextUtils.isEmpty(item.getBe_adapt_at()) ? "无" : item.getBe_adapt_at()))
                        .setText(R.id.tv_doctor_hospital, TextUtils.isEmpty(item.getHospital_name()) ? "无" : item.getHospital_name());

                // A status code matching none of the three cases leaves the badge text and
                // background as the view last had them.
                if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == item.getStatus()) {
                    helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.OFFLINE.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_offline_bg);
                } else if (Mapping.DoctorOnlineStatus.ONLINE.getCode() == item.getStatus()) {
                    helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.ONLINE.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_online_bg);
                } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == item.getStatus()) {
                    helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.BUSY.getName())
                            .setBackgroundRes(R.id.tv_doctor_online_status, R.drawable.shape_doctor_busy_bg);
                }

                // Picks the first service whose type is MEDICINE_CONSULT. A null or empty list
                // leaves service null, which the checks below treat the same as a service that is
                // switched off.
                List<ResDoctorListBean.DataBean.ServicesBean> services = item.getServices();
                ResDoctorListBean.DataBean.ServicesBean service = null;
                if (services != null && services.size() > 0) {
                    for (int i = 0; i < services.size(); i++) {
                        ResDoctorListBean.DataBean.ServicesBean temp = services.get(i);
                        if (temp.getService() == Mapping.ServiceType.MEDICINE_CONSULT.getCode()) {
                            service = temp;
                            break;
                        }
                    }
                }

                // A price of 30 is shown as "￥30". No service, or a switched-off one, shows "暂未开通"
                // instead.
                if (service != null && service.isIs_on()) {
                    helper.setText(R.id.tv_medicine_consult_price, "￥" + service.getPrice());
                } else {
                    helper.setText(R.id.tv_medicine_consult_price, "暂未开通");
                }


                // The block is enabled only when the service exists, is switched on, and the
                // pharmacist is not OFFLINE, so a BUSY pharmacist can still be consulted.
                if (service != null && service.isIs_on() && item.getStatus() != Mapping.DoctorOnlineStatus.OFFLINE.getCode()) {
                    helper.itemView.findViewById(R.id.iv_medicine_consult).setEnabled(true);
                    helper.itemView.findViewById(R.id.ll_medicine_consult).setEnabled(true);
                    helper.addOnClickListener(R.id.ll_medicine_consult);
                    helper.setTextColor(R.id.tv_label_medicine_consult, ContextCompat.getColor(getActivity(), R.color.color_161616));
                    helper.setTextColor(R.id.tv_medicine_consult_price, ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                } else {
                    helper.itemView.findViewById(R.id.iv_medicine_consult).setEnabled(false);
                    helper.itemView.findViewById(R.id.ll_medicine_consult).setEnabled(false);
                    helper.setTextColor(R.id.tv_label_medicine_consult, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setTextColor(R.id.tv_medicine_consult_price, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                }
            }
        };
    }

    /**
     * Page 1 replaces the list, and every later page is appended. Load-more is switched on only
     * when page 1 is not the last page. With totalPage 3, page 1 replaces the data and completes
     * the load, while page 3 appends and ends it. With totalPage 1, loadMoreEnd(true) hides the
     * end-of-list footer entirely.
     */
    @Override
    public synchronized void setDoctorList(List<ResDoctorListBean.DataBean> dataBeans, int pageNum, int totalPage) {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();

        if (pageNum == 1) {
            adapter.replaceData(dataBeans);
            if (pageNum < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            // Jumps back to the top after a refresh, but only when the new page has rows.
            if (dataBeans.size() > 0) {
                recyclerView.scrollToPosition(0);
            }

        } else {
            adapter.addData(dataBeans);
        }

        if (pageNum < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(pageNum == 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }

    @Override
    public void setLoadMoreFail() {
        if (getActivity() == null) {
            return;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void endRefresh() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Stops the spinner and swaps the list for the error view, whose retry button calls onRefresh.
     */
    @Override
    public void refreshFail() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    @Override
    public void autoRefresh() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * The host activity performs the fetch for the next page. A host that does not implement
     * DelegateParentView would throw ClassCastException here.
     */
    @Override
    public void onLoadMoreRequested() {
        if (getActivity() == null) {
            return;
        }
        ((PharmacistListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListLoadMore();
    }

    /**
     * Used by the pull gesture, the retry button, the initial load and onActivityResult. The
     * activity reloads the current list starting from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() == null) {
            return;
        }
        ((PharmacistListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListRefreshCurrent();
    }

    /**
     * Opens the consultation application for the tapped pharmacist's id, for a result so that a
     * RESULT_OK return refreshes the list.
     */
    private void jumpToInquiry(ResDoctorListBean.DataBean doctor, boolean isFree) {
        Intent intent = new Intent(getActivity(), MedicineConsultApplyActivity.class);
        intent.putExtra("extra_pharmacist_id", doctor.getId());
        startActivityForResult(intent, 0x0c8);
    }
}
