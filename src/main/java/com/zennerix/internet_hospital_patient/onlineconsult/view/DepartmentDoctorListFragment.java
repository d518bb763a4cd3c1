/*
 * Shows a paged, pull-to-refresh list of doctors inside a host activity and opens a doctor's
 * detail page when a row is tapped. Refresh and load-more requests are not fetched here. They are
 * forwarded to the host activity, which must implement
 * DoctorListFragmentContract.DelegateParentView. Results come back through setDoctorList,
 * setLoadMoreFail or refreshFail. onActivityCreated builds the adapter that all of those callbacks
 * use, and each tap passes the current active type and rapid-consult flag to the detail page.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.DepartmentDoctorListAdapterEs;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.DoctorListFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.ImeUtil;

import java.util.HashMap;
import java.util.List;

public class DepartmentDoctorListFragment extends MVPCompatFragmentImpl<DoctorListFragmentContract.Presenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, DoctorListFragmentContract.View {
    /**
     * Package-private so that DepartmentDoctorListFragment_ViewBinding can assign these views
     * directly.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * After a first-page load, this is visible only when there was no exact result but a non-empty
     * suggested list is shown.
     */
    TextView tvHasNoResult;

    // 当前页面状态
    public static final int TYPE_DEPARTMENT_LIST = 1;  //科室列表
    /**
     * Possible values of mActiveType, which is sent to the detail page as "active_type".
     */
    public static final int TYPE_ONLINE_CONSULT_LIST = 2;  //在线问诊列表

    /**
     * Stays false until onActivityCreated reads it from the arguments set by newInstance.
     */
    private boolean isRapidConsult = false;
    private LoadingAdapter<ResDoctorListBeanEs.DataBean.DataListBean, BaseViewHolder> departAdapter;
    /**
     * The click listener reads this field at tap time, so a later setActiveType call affects the
     * next tap.
     */
    private int mActiveType = TYPE_DEPARTMENT_LIST;

    @Override
    protected DoctorListFragmentContract.Presenter createPresenter() {
        return new DoctorListFragmentPresenter();
    }

    /**
     * The "isRapidConsult" key must match the one read back in onActivityCreated.
     */
    public static final DepartmentDoctorListFragment newInstance(boolean isRapidConsult) {
        DepartmentDoctorListFragment fragment = new DepartmentDoctorListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRapidConsult", isRapidConsult);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_department_doctor_list;
    }

    public void setActiveType(int mActiveType) {
        this.mActiveType = mActiveType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isRapidConsult = arguments.getBoolean("isRapidConsult");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.inset_15dp_gray_divider));
        recyclerView.addItemDecoration(itemDecoration);

        departAdapter = new DepartmentDoctorListAdapterEs(getActivity(), -1);
        departAdapter.setLoadMoreView(new ListLoadMoreView());
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_doctor_data, null, false);
        departAdapter.setEmptyView(emptyView);
        // A doctor in the quick activity cannot be opened once the host reports no remaining uses;
        // a dialog is shown instead.
        departAdapter.setOnItemClickListener((adapter1, view, position) -> {
            ResDoctorListBeanEs.DataBean.DataListBean dataListBean = (ResDoctorListBeanEs.DataBean.DataListBean) adapter1.getData().get(position);
            if (dataListBean.isIs_quick_active() && !DepartmentListActivity.getHasNum()) {
                showPurchaseNumInfo();
            } else {

                HashMap<String, Object> params = new HashMap<>();
                params.put("extra_doctor_id", dataListBean.getId());
                params.put("extra_doctor_name", dataListBean.getDoctor_name());
                // The order source is always NORMAL_CLINIC here; only the rapid flag and active
                // type vary.
                params.put("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
                params.put("extra_order_rapid", isRapidConsult);
                params.put("active_type", mActiveType);
                DoctorDetailActivity.toFlutterPage(params);
            }
        });
        View error = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        // Retry goes through onRefresh, so the host activity reloads the current list rather than
        // this fragment.
        error.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            onRefresh(refreshLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        departAdapter.setErrorView(error);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(departAdapter);
        // Any open soft keyboard is dismissed as soon as the user starts dragging the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 隐藏键盘
                    ImeUtil.hideSoftKeyboard(getActivity(), recyclerView);
                }
            }
        });

    }

    /***
     * 兑换次数已用完
     */
    public void showPurchaseNumInfo() {
        new DialogAlert.Builder()
                .content("活动期间，每名用户仅有三次免费问诊眼科医生的机会，您本次活动的免费问诊次数已使用完毕")
                .confirmMenuText("知道了")
                .outsideCancelable(true)
                .build()
                .show(getFragmentManager(), DialogAlert.class.getSimpleName());
    }

    /**
     * Returns the first service whose code equals serviceType's code, or null when services is
     * null, empty or has no match.
     */
    private ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean findService(List<ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean> services, Mapping.ServiceType serviceType) {
        if (services != null && services.size() > 0) {
            for (ResDoctorListBeanEs.DataBean.DataListBean.ServicesBean service : services) {
                if (service.getService() == serviceType.getCode()) {
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * Fragment with no activity ignores the result. Page 1 replaces the rows, and later pages are
     * appended.
     */
    public synchronized void setDoctorList(boolean hasResult, boolean showSuggestList, List<ResDoctorListBeanEs.DataBean.DataListBean> list, int currentPage, int totalPage) {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Load-more is registered only when the first page says more pages exist. For example,
        // with totalPage 1 the listener is never attached.
        if (currentPage == 1) {
            departAdapter.replaceData(list);
            if (currentPage < totalPage) {
                departAdapter.setOnLoadMoreListener(this, recyclerView);
                departAdapter.setEnableLoadMore(true);
            }
            if (list.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            if (hasResult == false && list.size() > 0) {
                tvHasNoResult.setVisibility(View.VISIBLE);
            } else {
                tvHasNoResult.setVisibility(View.GONE);
            }
            // This block sets the final state of the hint and overrides the one above. For
            // example, with hasResult false, showSuggestList false and five rows, the hint is
            // hidden and the rows are cleared, so the empty view shows.
            if (hasResult) {
                tvHasNoResult.setVisibility(View.GONE);
            } else {
                if (showSuggestList && list.size() > 0) {
                    tvHasNoResult.setVisibility(View.VISIBLE);
                } else {
                    tvHasNoResult.setVisibility(View.GONE);
                    departAdapter.setNewData(null);
                }
            }
        } else {
            departAdapter.addData(list);
        }

        // With totalPage 3, page 2 calls loadMoreComplete and page 3 calls loadMoreEnd(false). A
        // single-page result calls loadMoreEnd(true), which hides the end footer.
        if (currentPage < totalPage) {
            departAdapter.loadMoreComplete();
        } else {
            departAdapter.loadMoreEnd(currentPage == 1);
        }

    }

    /**
     * Called by the presenter or host when a next-page request fails. The adapter footer then lets
     * the user try again.
     */
    public void setLoadMoreFail() {
        if (getActivity() == null) {
            return;
        }
        departAdapter.loadMoreFail();
    }

    /**
     * Stops the pull spinner and replaces the list with the network error view, whose retry button
     * calls onRefresh.
     */
    public void refreshFail() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
        departAdapter.showErrorView();
    }

    /**
     * Throws ClassCastException if the host activity does not implement DelegateParentView.
     */
    @Override
    public void onLoadMoreRequested() {
        if (getActivity() == null) {
            return;
        }
        ((DoctorListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListLoadMore();
    }

    /**
     * The refreshLayout argument is not used. The host decides what the current list is and
     * reloads it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (getActivity() == null) {
            return;
        }
        ((DoctorListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListRefreshCurrent();
    }
}
