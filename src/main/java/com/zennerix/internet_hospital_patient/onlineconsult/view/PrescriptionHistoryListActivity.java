/*
 * Shows a patient's past prescriptions as a paged, searchable list, with data loaded by the
 * presenter. initData reads the launch extras, builds the list and calls onRefresh. onRefresh asks
 * the presenter for page one using the current search text. The presenter answers through setData,
 * setRefreshFail or setLoadMoreFail, and scrolling near the end calls onLoadMoreRequested for the
 * next page. Tapping a row's user view either posts a chat message to the current group after
 * confirmation, or hands the row back to the caller, depending on a launch flag. A
 * FinishActivityEvent with code 1 closes the screen.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.poly_patient.session.SessionHelper;
import com.netease.nim.poly_patient.session.extension.MedicalAttachment;
import com.netease.nim.uikit.common.eventbus.SendMessageEvent;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.event.FinishActivityEvent;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.PrescriptionHistoryListAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PrescriptionHistoryListContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.PrescriptionHistoryListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionHistoryListActivity
        extends MVPActivityImpl<PrescriptionHistoryListContract.Presenter>
        implements PrescriptionHistoryListContract.View,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {
    /**
     * Intent extra keys read in initData; each has a default used when the caller leaves it out.
     */
    public static final String EXTRA_IMPORT_PRESCRIPTION = "extra_import_prescription";
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";
    public static final String EXTRA_DOCTOR_ID = "extra_doctor_id";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_DOCTOR_NAME = "extra_doctor_name";
    public static final String EXTRA_IS_INQUIRING = "extra_is_inquiring";
    /**
     * Key under which a tapped row's bean goes back to the caller when the screen was not opened
     * during an inquiry.
     */
    public static final String EXTRA_PRESCRIPTION_BEAN = "extra_prescription_bean";
    public static final int REQ_CODE_SELECT_PRESCRIPTION = 201;
    /**
     * Key under which onActivityResult returns the adapter's selected row.
     */
    public static final String RESULT_SELECTED_PRESCRIPTION = "result_selected_prescription";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ctl_search)
    ConstraintLayout searchLayout;
    @BindView(R.id.edt_search_key)
    EditText editSearch;

    private PrescriptionHistoryListAdapter adapter;

    private boolean isImport = false;

    /**
     * Stays -1 unless the caller supplies a patient id; every refresh passes it to the presenter.
     */
    private long patientId = -1;

    private long doctorId = -1;
    private String doctorName;
    /**
     * Set to 0 when the extra is missing, and copied as-is into the chat message's order_id.
     */
    private int orderId;

    /**
     * Only compared in onActivityResult; a result counts only when it comes back with this code
     * and RESULT_OK.
     */
    private final int REQ_CODE_IMPORT_PRESCRIPTION = 200;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prescription_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("续方开药");
        searchLayout.setVisibility(View.VISIBLE);
        // The keyboard search action reloads from page one with the current text and returns true
        // to consume the event. Other actions return false so the editor handles them normally.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onRefresh(refreshLayout);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // Each extra falls back to the field's initial value, so a missing import flag stays false
        // and missing ids stay -1.
        isImport = intent.getBooleanExtra(EXTRA_IMPORT_PRESCRIPTION, isImport);
        patientId = intent.getLongExtra(EXTRA_PATIENT_ID, patientId);
        doctorId = intent.getLongExtra(EXTRA_DOCTOR_ID, doctorId);
        doctorName = intent.getStringExtra(EXTRA_DOCTOR_NAME);
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        // 初始化列表容器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new RecyclerViewVerticalDivider(this);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // 初始化adapter
        adapter = new PrescriptionHistoryListAdapter();
        // 初始化空自定义空白

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_no_prescriptions_data, null, false);
        ((Button) emptyView.findViewById(R.id.btn_back)).setOnClickListener(it -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        });
        // Only taps on tv_user_item react; child clicks on any other view in the row are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_user_item) {
                    ResHistoryPrescriptionBean.DataBean dataBean = (ResHistoryPrescriptionBean.DataBean) adapter.getData().get(position);
                    // The inquiry flag is read from the launching intent at tap time rather than
                    // stored in a field, so it decides which of the two branches runs.
                    if (getIntent().getBooleanExtra(EXTRA_IS_INQUIRING, false)) {
                        //in问诊
                        new DialogConfirm.Builder()
                                .content(getResources().getString(R.string.apply_prescribe_no_problem))
                                .callback(new BaseDialogFragment.BaseDialogCallback() {
                                    @Override
                                    public void buttonRight(View view) {
                                        super.buttonRight(view);
                                        //1.发到会话页面
                                        JSONObject totalJSONObject = new JSONObject();
                                        // drug_list is added only when the first prescription has
                                        // at least one drug, so with none the key is absent. For
                                        // example, two drugs give an array of two objects, each
                                        // carrying name, specification, total_unit and dose_total.
                                        if (dataBean.getPrescription().get(0).getDrugs() != null && dataBean.getPrescription().get(0).getDrugs().size() > 0) {
                                            JSONArray drug_list = new JSONArray();
                                            for (int i = 0; i < dataBean.getPrescription().get(0).getDrugs().size(); i++) {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("name", dataBean.getPrescription().get(0).getDrugs().get(i).getName());
                                                jsonObject.put("specification", dataBean.getPrescription().get(0).getDrugs().get(i).getSpecifications());
                                                jsonObject.put("total_unit", dataBean.getPrescription().get(0).getDrugs().get(i).getTotal_unit());
                                                jsonObject.put("dose_total", dataBean.getPrescription().get(0).getDrugs().get(i).getDose_total());
                                                drug_list.add(jsonObject);
                                            }
                                            totalJSONObject.put("drug_list", drug_list);
                                        }
                                        // These fixed keys are always present, whether or not
                                        // there is a drug list.
                                        totalJSONObject.put("prescription_id", dataBean.getId());
                                        totalJSONObject.put("patient_is_show", 1);
                                        totalJSONObject.put("order_id", orderId);
                                        totalJSONObject.put("title", "申请开药单");
                                        totalJSONObject.put("desc", "我的药快用完了，您看是否需要调整治疗方案，请您帮我开药");
                                        MedicalAttachment attachment = new MedicalAttachment();
                                        attachment.setJSONObject(totalJSONObject);
                                        // The custom message targets the current group as a Team
                                        // session with empty text. It is handed off over EventBus
                                        // as a SendMessageEvent, and the screen closes straight
                                        // after posting.
                                        IMMessage message = MessageBuilder.createCustomMessage(SessionHelper.getCurrentGroupId(), SessionTypeEnum.Team, "", attachment);
                                        EventBus.getDefault().post(new SendMessageEvent(message));
                                        finish();
                                    }
                                })
                                .negativeMenuText("返回")
                                .positiveMenuText("确定")
                                .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());

                    } else {
                        //外面过来的
                        Intent intent = new Intent();
                        // In this branch the bean is returned directly with RESULT_OK, and no
                        // confirmation dialog is shown.
                        intent.putExtra(EXTRA_PRESCRIPTION_BEAN, dataBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        // The adapter shows the empty view when there are no rows; setRefreshFail switches to the
        // error view set below.
        adapter.setEmptyView(emptyView);
        View errorView
                = LayoutInflater.from(getActivity())
                .inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry)
                .setOnClickListener(v -> {
                    // Retry goes through the same page-one reload as pull-to-refresh and search.
                    onRefresh(refreshLayout);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        adapter.setErrorView(errorView);
        adapter.setLoadMoreView(new ListLoadMoreView());
        recyclerView.setAdapter(adapter);

        // The listener is registered first, and then the first page is requested at once, so the
        // list loads without any user action.
        refreshLayout.setOnRefreshListener(this);
        onRefresh(refreshLayout);
    }

    @Override
    protected PrescriptionHistoryListContract.Presenter createPresenter() {
        return new PrescriptionHistoryListPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every reload starts from page one with the current search text, so an empty box means no
        // keyword filter.
        mPresenter.refresh(patientId, editSearch.getText().toString());
    }

    @Override
    public void setData(List<ResHistoryPrescriptionBean.DataBean> data, int currentPage, int totalPage) {
        // Stops the pull-to-refresh spinner for every page, not only the first.
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            // Page one replaces all rows. Load-more is switched on only when more pages exist; for
            // example, page 1 of 3 enables it, while page 1 of 1 does not.
            adapter.replaceData(data);
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            // The search bar is hidden only when page one comes back empty and no keyword was
            // typed. An empty result for a keyword keeps the bar, so the user can change the
            // search.
            if (data.isEmpty() && editSearch.getText().toString().isEmpty()) {
                // The search bar is shown while the first page has rows or a keyword is entered.
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages are appended to the rows already shown.
            adapter.addData(data);
        }

        // Page 2 of 3 calls loadMoreComplete so scrolling can ask for page 3. Page 3 of 3 calls
        // loadMoreEnd(false), keeping the end footer visible. Page 1 of 1 calls loadMoreEnd(true),
        // which hides the footer.
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1 ? true : false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On a matching OK result, the row at the adapter's selected position, not a tapped index,
        // is returned under RESULT_SELECTED_PRESCRIPTION.
        if (REQ_CODE_IMPORT_PRESCRIPTION == requestCode
                && Activity.RESULT_OK == resultCode) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_SELECTED_PRESCRIPTION, adapter.getData().get(adapter.getSelectedItemPosition()));
            setResult(RESULT_OK, intent);
            finish();
        }
        // Runs for every result, including right after finish in the branch above.
        mPresenter.refresh(patientId, editSearch.getText().toString());
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        // The analytics call runs for every click routed here, after any back handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected boolean useEventBus() {
        // Turns on EventBus use for this screen; dealChatEvent is the subscriber that depends on
        // it.
        return true;
    }

    @Override
    public void setLoadMoreFail() {
        // Shows the adapter's load-more failure footer while keeping the rows already loaded.
        adapter.loadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        refreshLayout.finishRefresh();
        // Replaces the list with the error view, whose retry button calls onRefresh again.
        adapter.showErrorView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealChatEvent(FinishActivityEvent e) {
        // Only event code 1 closes the screen; any other code is ignored. The MAIN thread mode
        // makes finish run on the UI thread.
        if (e.event == 1) {
            finish();
        }
    }
}
