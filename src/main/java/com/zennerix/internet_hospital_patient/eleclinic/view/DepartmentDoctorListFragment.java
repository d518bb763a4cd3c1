/*
 * Shows a department's doctors in a paged, pull-to-refresh list, with one row per doctor and three
 * service buttons: picture consult, media consult and chronic-disease prescription. Each service
 * button is enabled only when the doctor has that service switched on. Refresh and load-more
 * requests are not fetched here; they are forwarded to the host activity, which must implement
 * DoctorListFragmentContract.DelegateParentView. Results come back through setDoctorList,
 * setLoadMoreFail and refreshFail. Row taps open the doctor detail page, and enabled service taps
 * open the matching apply screen. Both carry the same order-source code.
 */
package com.zennerix.internet_hospital_patient.eleclinic.view;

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
import com.zennerix.internet_hospital_patient.chronicdisease.view.ChronicApplyActivity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEClinicDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.eleclinic.contract.DoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.eleclinic.presenter.DoctorListFragmentPresenter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.ImeUtil;

import java.util.HashMap;
import java.util.List;

/**
 * @describe   科室下的医生列表
 */
public class DepartmentDoctorListFragment extends MVPCompatFragmentImpl<DoctorListFragmentContract.Presenter>
    implements BaseQuickAdapter.RequestLoadMoreListener
    ,  OnRefreshListener, DoctorListFragmentContract.View {

    /**
     * Filled in by the generated binding class before onActivityCreated runs, so these views are
     * non-null from that point until unbind.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    /**
     * Built once in doctorListAdapter with no initial data; rows appear only after setDoctorList
     * supplies a page.
     */
    private LoadingAdapter<ResEClinicDoctorListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_department_doctor_list;
    }

    @Override
    protected DoctorListFragmentContract.Presenter createPresenter() {
        return new DoctorListFragmentPresenter();
    }

    /**
     * The list setup runs here rather than at construction because the bound views and the
     * activity context are needed. It ends by requesting the first page.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.inset_15dp_gray_divider));
        recyclerView.addItemDecoration(decoration);
        doctorListAdapter();
    }

    /**
     * Wires the adapter with row rendering, empty view, error view, click handlers and scroll
     * handling, then triggers the first refresh. This order matters because onRefresh can deliver
     * data that needs the adapter already attached.
     */
    private void doctorListAdapter() {
        (adapter = new LoadingAdapter<ResEClinicDoctorListBean.DataBean, BaseViewHolder>(
            R.layout.item_eclinic_consult_doctor_list, null) {
            // Called for each visible row, including recycled ones, so every view state below is
            // set on both branches to clear leftovers from the previous doctor.
            @Override
            protected void convert(BaseViewHolder helper, ResEClinicDoctorListBean.DataBean item) {
                Glide.with(getActivity()).load(item.getPortrait())
                    .placeholder(R.mipmap.pic_doctor)
                    .error(R.mipmap.pic_doctor)
                    .transform(new CircleImageTransformer(getActivity()))
                    .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                helper.setText(R.id.tv_doctor_name, item.getDoctor_name());
                // Builds "title 丨 department". An empty title becomes "无", and an empty department
                // drops the separator entirely. For example, title "T" with department "D" gives
                // "T 丨 D", and title "" with department "D" gives "无 丨 D".
                helper.setText(R.id.tv_doctor_title_department, (TextUtils.isEmpty(item.getTitle_show())?"无": item.getTitle_show())
                    + (TextUtils.isEmpty(item.getClinical_department_show())?"":(" 丨 "+item.getClinical_department_show())));
                helper.setText(R.id.tv_doctor_desc, "擅长："+(TextUtils.isEmpty(item.getBe_adapt_at())?"无": item.getBe_adapt_at()));
                helper.setText(R.id.tv_doctor_hospital, !TextUtils.isEmpty(item.getHospital_name())? item.getHospital_name(): "无");

                // Each service is looked up by its type code, and a missing service is treated the
                // same as one that is switched off.
                List<ResEClinicDoctorListBean.DataBean.ServicesBean> services = item.getServices();

                // 图文
                ResEClinicDoctorListBean.DataBean.ServicesBean pictureService = findService(services, Mapping.ServiceType.TEXT_DIAGNOSE);
                if (null != pictureService && pictureService.isIs_on()) {
                    helper.itemView.findViewById(R.id.iv_picture).setEnabled(true);
                    helper.itemView.findViewById(R.id.ll_picture).setEnabled(true);
                    // Registering the child click here routes taps on this area to the item-child
                    // listener in setListItemClicked.
                    helper.addOnClickListener(R.id.ll_picture);
                    helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(getActivity(), R.color.color_161616));
                    helper.setTextColor(R.id.tv_picture_price, ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                    helper.setText(R.id.tv_picture_price, "￥"+pictureService.getPrice());
                } else {
                    // Disabling the area is what blocks taps on a recycled row whose holder had a
                    // click listener registered for an earlier doctor.
                    helper.itemView.findViewById(R.id.iv_picture).setEnabled(false);
                    helper.itemView.findViewById(R.id.ll_picture).setEnabled(false);
                    helper.setTextColor(R.id.tv_label_picture, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setTextColor(R.id.tv_picture_price, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setText(R.id.tv_picture_price, "暂未开通");
                }

                // 音视频
                ResEClinicDoctorListBean.DataBean.ServicesBean videoService = findService(services, Mapping.ServiceType.VIDEO_DIAGNOSE);
                // Same enable/disable pattern as the picture service, applied to the media consult
                // area.
                if (null != videoService && videoService.isIs_on()) {
                    helper.itemView.findViewById(R.id.iv_media).setEnabled(true);
                    helper.itemView.findViewById(R.id.ll_media).setEnabled(true);
                    helper.addOnClickListener(R.id.ll_media);
                    helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(getActivity(), R.color.color_161616));
                    helper.setTextColor(R.id.tv_media_price, ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                    helper.setText(R.id.tv_media_price, "￥"+videoService.getPrice());
                } else {
                    helper.itemView.findViewById(R.id.iv_media).setEnabled(false);
                    helper.itemView.findViewById(R.id.ll_media).setEnabled(false);
                    helper.setTextColor(R.id.tv_label_media, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setTextColor(R.id.tv_media_price, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setText(R.id.tv_media_price, "暂未开通");
                }

                // 慢病处方
                ResEClinicDoctorListBean.DataBean.ServicesBean chronicService = findService(services, Mapping.ServiceType.CHRONIC_PRESCRIPTION);
                // Same pattern again, for the chronic-disease prescription area.
                if (null != chronicService && chronicService.isIs_on()) {
                    helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(true);
                    helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(true);
                    helper.addOnClickListener(R.id.ll_chronic_disease);
                    helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(getActivity(), R.color.color_161616));
                    helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                    helper.setText(R.id.tv_chronic_disease_price, "￥"+chronicService.getPrice());
                } else {
                    helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(false);
                    helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(false);
                    helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(getActivity(), R.color.color_ABABAB));
                    helper.setText(R.id.tv_chronic_disease_price, "暂未开通");
                }

                // Appending "" turns the value into text, so setText does not receive it as a
                // resource id.
                helper.setText(R.id.tv_extra_number, item.getRemaining_number_source()+"");
            }
        }).setLoadMoreView(new ListLoadMoreView());
        // Shown when a page arrives with no doctors.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_doctor_data, null, false));
        // Shown by refreshFail. Its retry button re-runs the same refresh path as a pull-down.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        view.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(refreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setErrorView(view);

        // Click handlers must be set before data arrives so that the first rows already respond to
        // taps.
        setListItemClicked();

        // A pull-down calls onRefresh, which only delegates to the host activity.
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as soon as
                // the user starts dragging the list.
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动时隐藏软键盘
                if (newState == 1) {
                    ImeUtil.hideSoftKeyboard(getActivity(), recyclerView);
                }
            }
        });
        // Kicks off the first load without a user gesture.
        onRefresh(refreshLayout);
    }

    private void setListItemClicked() {
        // A whole-row tap passes doctor id, name and order source as a parameter map to the doctor
        // detail page.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ResEClinicDoctorListBean.DataBean item = (ResEClinicDoctorListBean.DataBean) adapter.getData()
                .get(position);
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("extra_doctor_id", item.getDoctor_id());
            parameters.put("extra_doctor_name", item.getDoctor_name());
            parameters.put("extra_order_source", Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
            DoctorDetailActivity.toFlutterPage(parameters);
        });
        // Only areas registered through addOnClickListener in convert reach this listener, so only
        // services that are switched on can start an apply screen.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ResEClinicDoctorListBean.DataBean item = (ResEClinicDoctorListBean.DataBean) adapter.getData()
                .get(position);
            switch (view.getId()) {
                case R.id.ll_picture:
                    Intent intent = new Intent(getActivity(), OnlineConsultApplyActivity.class);
                    intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
                    intent.putExtra("extra_order_source", Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
                    intent.putExtra("extra_doctor_department_name", item.getClinical_department_show());
                    intent.putExtra("extra_doctor_id", item.getDoctor_id());
                    intent.putExtra("extra_doctor_name", item.getDoctor_name());
                    // Every launch from this list marks the order as not free.
                    intent.putExtra("extra_order_free", false);
                    startActivity(intent);
                    break;
                case R.id.ll_media:
                    Intent intent1 = new Intent(getActivity(), OnlineConsultApplyActivity.class);
                    intent1.putExtra("extra_consult_type", Mapping.ConsultMethod.MEDIA.getCode());
                    intent1.putExtra("extra_order_source", Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
                    intent1.putExtra("extra_doctor_department_name", item.getClinical_department_show());
                    intent1.putExtra("extra_doctor_id", item.getDoctor_id());
                    intent1.putExtra("extra_doctor_name", item.getDoctor_name());
                    intent1.putExtra("extra_order_free", false);
                    startActivity(intent1);
                    break;
                // The chronic apply screen receives only the doctor id, not the doctor's name or
                // department.
                case R.id.ll_chronic_disease:
                    Intent intent2 = new Intent(getActivity(), ChronicApplyActivity.class);
                    intent2.putExtra("extra_doctor_id", item.getDoctor_id());
                    intent2.putExtra("extra_order_source", Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
                    intent2.putExtra("extra_order_free", false);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Returns the first service whose code equals the requested type's code. A null list, an empty
     * list or no match returns null, which callers treat as "switched off".
     */
    private ResEClinicDoctorListBean.DataBean.ServicesBean findService(List<ResEClinicDoctorListBean.DataBean.ServicesBean> services, Mapping.ServiceType serviceType) {
        if (null != services && services.size() > 0) {
            for (ResEClinicDoctorListBean.DataBean.ServicesBean service : services) {
                if (service.getService() == serviceType.getCode()) {
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * Page 1 replaces the list and any later page appends to it. Example with totalPage 3: page 1
     * replaces the data, enables load-more and marks loading complete; page 2 appends and marks
     * complete; page 3 appends and calls loadMoreEnd(false).
     */
    public synchronized void setDoctorList(List<ResEClinicDoctorListBean.DataBean> doctorList, int currentPage, int totalPage) {
        // Results that arrive after the fragment is detached are dropped, because the views may no
        // longer be usable.
        if (getActivity() == null) {
            return;
        }
        // Ends the pull-down spinner whether the page came from a refresh or from load-more.
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            adapter.replaceData(doctorList);
            // Load-more is switched on only when another page exists, so a single-page result
            // never shows a load-more footer.
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            // After a refresh the list jumps back to the first doctor. An empty page skips the
            // scroll.
            if (doctorList.size() > 0)
                recyclerView.scrollToPosition(0);
        } else {
            adapter.addData(doctorList);
        }
        // Either releases the footer for the next request, or marks the end of the data.
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            // The flag is true only when there was just one page. In BaseQuickAdapter that hides
            // the end-of-list footer instead of showing it.
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    /**
     * Lets the adapter show its failed state in the footer, so the user can try load-more again.
     */
    public void setLoadMoreFail() {
        if (getActivity() == null) {
            return;
        }
        adapter.loadMoreFail();
    }

    /**
     * Stops the spinner and swaps the list for the error view, whose retry button calls onRefresh.
     */
    public void refreshFail() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    /**
     * Starts the refresh animation programmatically, which also fires onRefresh through the
     * listener set in doctorListAdapter.
     */
    public void autoRefresh() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Fetching the next page is the host activity's job, and the outcome returns through
        // setDoctorList or setLoadMoreFail.
        if (getActivity() == null) {
            return;
        }
        ((DoctorListFragmentContract.DelegateParentView)getActivity()).delegateDoctorListLoadMore();
    }

    /**
     * The pull-down refresh, the retry button and the initial load all come through here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() == null) {
            return;
        }
        ((DoctorListFragmentContract.DelegateParentView)getActivity()).delegateDoctorListRefreshCurrent();
    }

    /**
     * Only calls through to the parent, and view references stay as they are.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
