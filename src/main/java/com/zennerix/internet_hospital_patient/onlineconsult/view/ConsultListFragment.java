/*
 * Shows the patient's consultation orders for one status, passed in through newInstance, as a
 * pull-to-refresh list that loads more pages on scroll. The presenter fetches the data and calls
 * back setData, refreshFail or setLoadMoreFail. The first fetch happens in onLazyLoadData. Later
 * full reloads come from pull-to-refresh, from the retry button on the error view, or from a
 * detail screen that returns RESULT_OK. Each row's right-hand button is labelled by order status,
 * and the child click handler picks its action from that same label text, so the two sets of
 * strings must match exactly. Tapping a row opens a detail screen chosen by order type and inquiry
 * type.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.ViewPagerLazyLoadFragment;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderListBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConsultListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.ConsultListFragmentPresenter;
import com.zennerix.internet_hospital_patient.order.view.ChronicOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.CovInquiryOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.ToastUtil;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class ConsultListFragment extends ViewPagerLazyLoadFragment<ConsultListFragmentContract.Presenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, ConsultListFragmentContract.View {

    /**
     * Request code for every detail screen started from a row tap; onActivityResult does not check
     * it and reloads on any RESULT_OK.
     */
    private final int REQ_CODE_DETAIL = 203;

    /**
     * The status goes into the arguments bundle under "status", and initData reads it back from
     * there, falling back to 0 when it is missing.
     */
    public static ConsultListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ConsultListFragment fragment = new ConsultListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These fields are package-private so the binding class can assign them by id; they are null
     * before binding and after unbind.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView      recyclerView;

    /**
     * Status filter sent to the presenter on every full reload from page 1.
     */
    int currentStatus;

    /**
     * Assigned in onActivityCreated; the presenter callbacks all use it, so they depend on the
     * view having been created first.
     */
    private LoadingAdapter<ResConsultOrderListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected ConsultListFragmentContract.Presenter createPresenter() {
        return new ConsultListFragmentPresenter();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        currentStatus = bundle.getInt("status", 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with null data and is filled by setData; it is assigned and given its
        // child click listener in one chained expression.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        (adapter = new LoadingAdapter<ResConsultOrderListBean.DataBean, BaseViewHolder>(R.layout.item_consult_apply_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResConsultOrderListBean.DataBean item) {
                if (!TextUtils.isEmpty(item.getMedal_url())) {
                    Glide.with(getActivity()).load(item.getMedal_url()).into((ImageView) helper.getView(R.id.iv_medal));
                    helper.setVisible(R.id.iv_medal, true);
                } else {
                    helper.setVisible(R.id.iv_medal, false);
                }
                // The badge style depends on the display name of the inquiry type; any name other
                // than the two listed gets the third style.
                switch (item.getInquiry_type_show()) {
                    case "极速图文问诊":
                        helper.setBackgroundRes(R.id.tv_order_type, R.drawable.shape_round_rect_10dp_2388d5);
                        helper.setTextColor(R.id.tv_order_type, Color.parseColor("#2388d5"));
                        break;
                    case "续方开药":
                        helper.setBackgroundRes(R.id.tv_order_type, R.drawable.shape_round_rect_10dp_ca9b74);
                        helper.setTextColor(R.id.tv_order_type, Color.parseColor("#ca9b74"));
                        break;
                    default:
                        helper.setBackgroundRes(R.id.tv_order_type, R.drawable.shape_round_rect_10dp_eaaf5b);
                        helper.setTextColor(R.id.tv_order_type, Color.parseColor("#eaaf5b"));
                }
                // First pass at the status colour, taken from the display text; tvOrderStatus
                // below is the same view, so for the status codes handled further down, that later
                // colour overrides this one.
                switch (item.getStatus_show()) {
                    case "已取消":
                    case "已完成":
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#CBCBCB"));
                        break;
                    case "已退款":
                    case "待付款":
                    case "待接诊":
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#FF7373"));
                        break;
                    case "问诊中":
                        helper.setTextColor(R.id.tv_order_status, Color.parseColor("#4DBA75"));
                        break;
                }
                // For the two fast inquiry types with no doctor assigned yet (an empty name), the
                // row shows a department label and the fast-clinic department instead of the
                // doctor's name, title and department.
                if ((item.getInquiry_type_show().equals(Mapping.ConsultMethod.QUITE_PICTURE.getName()) || item.getInquiry_type_show().equals(Mapping.ConsultMethod.ASK_MEDICAL_CONTINUE.getName())) && item.getDoctor_name().equals("")) {
                    helper.setText(R.id.tv_doctor_name, "科室");
                    helper.setText(R.id.tv_doctor_title, item.getFast_clinical_department());
                } else {
                    helper.setText(R.id.tv_doctor_name, item.getDoctor_name());
                    helper.setText(R.id.tv_doctor_title, item.getTitle() + " | " + item.getClinical_department());
                }
                // The 24-hour clinic tag shows only when the order source code equals that
                // source's code.
                helper.setVisible(R.id.tv_label_24_hour_clinic, item.getOrder_source() == Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode());
                // The portrait uses the default doctor image both while loading and on error, and
                // is cropped to a circle.
                Glide.with(getActivity()).load(item.getPortrait())
                        .placeholder(R.mipmap.pic_doctor)
                        .error(R.mipmap.pic_doctor)
                        .transform(new CircleImageTransformer(getActivity())).into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                helper.setText(R.id.tv_order_type, item.getInquiry_type_show())
                        .setText(R.id.tv_money, "￥" + item.getPayment());
                helper.setText(R.id.tv_date, FormatTimeUtil.reFormatDispDateTime(item.getCreate_time()));
                helper.setVisible(R.id.iv_free_consult, item.isIs_free_inquiry());
                helper.setText(R.id.tv_order_status, item.getStatus_show());
                RoundCornerTextView tvOrderStatus = (RoundCornerTextView) helper.itemView.findViewById(R.id.tv_order_status);
                TextView tvRight = (TextView) helper.itemView.findViewById(R.id.btn_right);
                // The left button is hidden on every bind and shown only in the
                // awaiting-acceptance case below; both buttons route their taps to the child click
                // listener.
                helper.setGone(R.id.btn_left, false);
                helper.addOnClickListener(R.id.btn_left).addOnClickListener(R.id.btn_right);
                // Gender code 1 shows 男 and any other value shows 女, so a 30-year-old patient with
                // gender 2 reads as the name, 女 and 30, separated by tabs.
                helper.setText(R.id.tv_clinic_info, item.getPatient_name()
                        + (item.getGender() == 1 ? "\t 男" : "\t 女")
                        + "\t " + item.getAge());
                helper.setText(R.id.tv_clinic_description, item.getDescription());
                // The right button's text is set to opaque white on every bind, whatever the
                // status.
                tvRight.setTextColor(0xffffffff);
                // Cancelled, refunded and refunding orders offer a new consultation: with no
                // doctor (id 0) the button leads to the department list, otherwise to the same
                // doctor again.
                if (item.getStatus() == Mapping.ConsultOrderStatus.CANCELED.getCode() ||
                        item.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode() ||
                        item.getStatus() == Mapping.ConsultOrderStatus.REFUNDING.getCode()) {
                    if (item.getDoctor_id() == 0) {
                        tvRight.setText("更多医生");
                    } else {
                        tvRight.setText("再次咨询");
                    }
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.dialog_btn_negative));
                } else if (item.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
                    tvRight.setText("去付款");
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_FF736E));
                } else if (item.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) {
                    tvRight.setText("问诊记录");
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.dialog_btn_negative));
                } else if (item.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
                    // Awaiting acceptance defaults to the department list, but the four listed
                    // inquiry types can already chat with the doctor, so they get the
                    // enter-consultation label instead.
                    tvRight.setText("更多医生");
                    // 图文，多媒体，续方，问真的 待接诊可以与医生聊天
                    int inquiryType = item.getInquiry_type();
                    if (inquiryType == Mapping.ConsultMethod.PICTURE.getCode() ||
                            inquiryType == Mapping.ConsultMethod.MEDIA.getCode() ||
                            inquiryType == Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode() ||
                            inquiryType == Mapping.ConsultMethod.WZ_MEDICAL_CONSULT.getCode()) {
                        tvRight.setText("进入问诊");
                    }
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.color_FF736E));
                    // Only inquiry type 4 shows the left button in this state; its label comes
                    // from the item layout, and the click handler acts on whatever that label
                    // says.
                    if (item.getInquiry_type() == 4) {
                        helper.setGone( R.id.btn_left, true);
                    }
                } else if (item.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) {
                    tvRight.setText("进入问诊");
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.app_color));
                }
            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResConsultOrderListBean.DataBean dataBean = (ResConsultOrderListBean.DataBean) adapter.getData().get(position);
                String text = ((TextView) view).getText().toString();
                switch (text) {
                    case "更多医生":
                        startActivity(new Intent(getActivity(), DepartmentListActivity.class));
                        break;
                    case "去付款":
                        // Payment is started by the presenter with the amount, order id, order
                        // type and inquiry type taken from the row.
                        mPresenter.orderPay(dataBean.getPayment(), dataBean.getId(), dataBean.getOrder_type(), dataBean.getInquiry_type());
                        break;
                    case "再次咨询":
                        DoctorDetailActivity.toFlutterPage(dataBean.getDoctor_name(), dataBean.getDoctor_id());
                        break;
                    // The order is cancelled only when the dialog's right (confirm) button is
                    // pressed; the other button just closes the dialog.
                    case "取消订单":
                        DialogConfirm.Builder builder = new DialogConfirm.Builder();
                        builder.content("是否取消订单？").callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View view) {
                                super.buttonRight(view);
                                mPresenter.cancelOrder(dataBean.getId());
                            }
                        }).negativeMenuText("取消").positiveMenuText("确认").
                                build().show(getFragmentManager(), DialogConfirm.class.getSimpleName());
                        break;
                    case "进入问诊":
                    case "问诊记录":
                        // 跳转聊天页
                        if (!TextUtils.isEmpty(dataBean.getGroup_id())) {
                            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(dataBean.getGroup_id());
                            if (team == null) {
                                ToastUtil.showToast(getActivity(), "聊天不存在");
                            } else {
                                boolean isMyTeam = team.isMyTeam();
                                if (isMyTeam) {
                                    IMLoginManager.get().startGroupChat(getActivity(), dataBean.getGroup_id());
                                } else {
                                    ToastUtil.showToast(getActivity(), "不是我的群聊");
                                }
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), "聊天不存在");
                        }
                        break;
                }
            }
        });
        // Consultation orders open the chronic, COVID-inquiry or general detail screen by inquiry
        // type. Medicine orders reuse the general screen with extra_is_wz set, and rows of any
        // other order type do nothing.
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            ResConsultOrderListBean.DataBean data = (ResConsultOrderListBean.DataBean) adapter1.getData().get(position);
            if (data.getOrder_type() == Mapping.OrderType.CONSULT.getCode()) {
                if (data.getInquiry_type() == Mapping.ConsultMethod.CHRONIC_PRESCRIPTION_CONTINUE.getCode()) {
                    Intent intent = new Intent(getActivity(), ChronicOrderDetailActivity.class);
                    intent.putExtra("extra_order_id", data.getId());
                    startActivityForResult(intent, REQ_CODE_DETAIL);
                } else if (data.getInquiry_type() == Mapping.ConsultMethod.COV_INQUIRY.getCode()) {
                    Intent intent = new Intent(getActivity(), CovInquiryOrderDetailActivity.class);
                    intent.putExtra("extra_order_id", data.getId());
                    startActivityForResult(intent, REQ_CODE_DETAIL);
                } else {
                    Intent intent = new Intent(getActivity(), ConsultOrderDetailActivity.class);
                    intent.putExtra("extra_order_id", data.getId());
                    startActivityForResult(intent, REQ_CODE_DETAIL);
                }
            } else if (data.getOrder_type() == Mapping.OrderType.MEDICINE.getCode()) {
                Intent intent = new Intent(getActivity(), ConsultOrderDetailActivity.class);
                intent.putExtra("extra_order_id", data.getId());
                intent.putExtra("extra_is_wz", true);
                startActivityForResult(intent, REQ_CODE_DETAIL);
            }
        }));
        adapter.setLoadMoreView(new ListLoadMoreView());
        // The empty view appears when the loaded list has no rows; the error view is shown by
        // refreshFail, and its retry button runs a full refresh.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_consult_list_data, null, false));
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        adapter.setErrorView(errorView);
        RecyclerViewVerticalDivider
                decoration =
                new RecyclerViewVerticalDivider(getActivity());
        // Each row is separated from the next by a divider drawable.
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 with the current status when any activity started here returns
        // RESULT_OK, so changes made on a detail screen show up in the list.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.consultListRefresh(currentStatus);
        }
    }

    @Override
    protected void onLazyLoadData() {
        super.onLazyLoadData();
        // First load for this tab; it runs when the lazy-load base class calls this method, not
        // when the view is created.
        mPresenter.consultListRefresh(currentStatus);
    }

    @Override
    public void setData(List<ResConsultOrderListBean.DataBean> dataBeanList, int currentPage, int totalPages) {
        // The presenter can call back after the views are unbound, which leaves refreshLayout
        // null; such a late result is dropped.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Page 1 replaces the rows and registers load-more only when more pages exist; later pages
        // append. With totalPages 3, pages 1 and 2 end with loadMoreComplete and page 3 ends with
        // loadMoreEnd(false).
        if (currentPage == 1) {
            adapter.replaceData(dataBeanList);
            if (currentPage < totalPages) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (dataBeanList.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(dataBeanList);
        }
        if (currentPage < totalPages) {
            adapter.loadMoreComplete();
        } else {
            // A single-page result passes true, which hides the end-of-list footer entirely; after
            // several pages the footer stays visible. An empty first page with totalPages 0 also
            // lands here with true.
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_consult_list;
    }


    /*
       结束尚未完成的刷新
     */
    @Override
    public void onDetach() {
        // A delay of 0 stops the refresh header at once, before the fragment leaves its activity.
        refreshLayout.finishRefresh(0);
        super.onDetach();
    }

    @Override
    public void setLoadMoreFail() {
        // Switches the load-more footer to its failed state; the rows already loaded are kept.
        adapter.loadMoreFail();
    }

    @Override
    public void refreshFail() {
        // Stops the refresh header and swaps the list content for the error view, whose retry
        // button calls refresh.
        refreshLayout.finishRefresh();
        adapter.showErrorView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike a refresh, the next-page request passes no status argument.
        mPresenter.consultListLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.consultListRefresh(currentStatus);
    }

    @Override
    public void refresh() {
        // Shared by the error view's retry button; it reloads page 1 exactly as a pull-to-refresh
        // does.
        onRefresh(refreshLayout);
    }

}
