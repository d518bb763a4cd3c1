/*
 * Lists a patient's prescriptions in pages loaded by the presenter, with pull-to-refresh,
 * load-more and retry. initData reads the patient id and import flag, builds the list and asks the
 * presenter for page one. Results come back through setData or the fail callbacks. Tapping a row
 * opens the detail screen for a result, and an OK reply returns the adapter's selected row to this
 * screen's caller and closes it. A FinishActivityEvent with code 1 also closes it.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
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
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.event.FinishActivityEvent;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.PrescriptionListAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PrescriptionListContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.PrescriptionListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionListActivity
        extends MVPActivityImpl<PrescriptionListContract.Presenter>
        implements PrescriptionListContract.View,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {
    /**
     * The import flag is forwarded unchanged to the detail screen; the patient id scopes every
     * presenter refresh.
     */
    public static final String EXTRA_IMPORT_PRESCRIPTION = "extra_import_prescription";
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";
    /**
     * Key under which the selected row goes back to this screen's caller.
     */
    public static final String RESULT_SELECTED_PRESCRIPTION = "result_selected_prescription";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PrescriptionListAdapter adapter;

    private boolean isImport = false;

    private long patientId = -1;

    /**
     * This code is used both to launch the detail screen and to recognise its reply in
     * onActivityResult.
     */
    private final int REQ_CODE_IMPORT_PRESCRIPTION = 200;
    private final int REQ_CODE_DETAIL = 201;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prescription_list;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleText("我的处方");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // Missing extras keep the defaults: import false and patient id -1.
        isImport = intent.getBooleanExtra(EXTRA_IMPORT_PRESCRIPTION, isImport);
        patientId = intent.getLongExtra(EXTRA_PATIENT_ID, patientId);
        // 初始化列表容器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new RecyclerViewVerticalDivider(this);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // 初始化adapter
        adapter = new PrescriptionListAdapter();
        // 初始化空自定义空白

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        // The shared empty layout is reused here with its own icon and text for this list.
        ImageView iconView = emptyView.findViewById(R.id.iv_icon);
        TextView descView = emptyView.findViewById(R.id.tv_desc);
        iconView.setImageResource(R.mipmap.icon_prescription_nodata);
        descView.setText("暂无治疗建议");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id, category and the import flag go to the detail screen.
                // extra_read_only is false, and the category is used as its title.
                ResPrescriptionListBean.DataBean dataBean = (ResPrescriptionListBean.DataBean) adapter.getData().get(position);
                //去详情页面
                Intent intent = new Intent(PrescriptionListActivity.this, PrescriptionDetailActivity.class);
                intent.putExtra("extra_read_only", false);
                intent.putExtra("extra_prescription_id", dataBean.getId());
                intent.putExtra(EXTRA_IMPORT_PRESCRIPTION, isImport);
                intent.putExtra("title", dataBean.getPrescription_category());
                startActivityForResult(intent, REQ_CODE_IMPORT_PRESCRIPTION);
            }
        });
        // The empty view shows when there are no rows; setRefreshFail switches to the error view
        // set below.
        adapter.setEmptyView(emptyView);
        View errorView
                = LayoutInflater.from(getActivity())
                .inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry)
                .setOnClickListener(v -> {
                    onRefresh(refreshLayout);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        adapter.setErrorView(errorView);
        adapter.setLoadMoreView(new ListLoadMoreView());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        // Registers the listener, then loads page one immediately.
        onRefresh(refreshLayout);
    }

    @Override
    protected PrescriptionListContract.Presenter createPresenter() {
        return new PrescriptionListPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike the history list, a refresh passes only the patient id, with no search text.
        mPresenter.refresh(patientId);
    }

    @Override
    public void setData(List<ResPrescriptionListBean.DataBean> data, int currentPage, int totalPage) {
        // The spinner is stopped for every page, including appended ones.
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            adapter.replaceData(data);
            // Load-more is attached only when page one is not the last; for example, page 1 of 4
            // turns it on.
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            // Pages after the first are appended.
            adapter.addData(data);
        }

        // Page 3 of 4 calls loadMoreComplete and allows another request. Page 4 of 4 calls
        // loadMoreEnd(false), showing the end footer. Page 1 of 1 calls loadMoreEnd(true), hiding
        // it.
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1 ? true : false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQ_CODE_IMPORT_PRESCRIPTION == requestCode
                && Activity.RESULT_OK == resultCode) {
            Intent intent = new Intent();
            // The returned row comes from the adapter's selected position, not from the position
            // tapped in the item listener.
            intent.putExtra(RESULT_SELECTED_PRESCRIPTION, adapter.getData().get(adapter.getSelectedItemPosition()));
            setResult(RESULT_OK, intent);
            finish();
        }
        // The list reloads after any result, whether or not the screen is finishing.
        mPresenter.refresh(patientId);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        // Analytics are recorded for every click routed to this handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected boolean useEventBus() {
        // Turns on EventBus use for this screen; dealChatEvent below relies on it.
        return true;
    }

    @Override
    public void setLoadMoreFail() {
        // Shows the failure footer while keeping the rows already loaded.
        adapter.loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        refreshLayout.finishRefresh();
        // Shows the error view, whose retry button calls onRefresh.
        adapter.showErrorView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealChatEvent(FinishActivityEvent e) {
        // Only code 1 closes the screen, and the handler runs on the main thread.
        if(e.event == 1)
        {
            finish();
        }
    }
}
