/*
 * Shows the outcome of a payment and moves the patient on to the matching order detail screen or
 * to a group chat. onCreate reads the order id, order type and pay result flag from the Intent. A
 * paid order asks the presenter for its detail, status 2 shows a checking panel that queries the
 * presenter, and any other value shows the cancelled state. The detail callbacks render the amount
 * and start a countdown that ends in jumpToImOrDetail. A consultation without a group id fetches
 * an admin account, creates a NIM team with the doctor and admin, reports it through the
 * presenter, and stores an ImBacklog row locally when a step fails; mOrderDetail, mGroupId and
 * mImAdminId are shared state, so setDetailData must run before setImAdminId.
 */
package com.zennerix.internet_hospital_patient.pay.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.netease.nim.poly_patient.team.TeamCreateHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.backlog.ImBacklog;
import com.zennerix.internet_hospital_patient.common.backlog.gen.DaoSession;
import com.zennerix.internet_hospital_patient.common.backlog.gen.ImBacklogDao;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.order.view.AppointmentOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ChronicOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.CovInquiryOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;
import com.zennerix.internet_hospital_patient.order.view.QuestionConsultationOrderActivity;
import com.zennerix.internet_hospital_patient.pay.contract.PayResultContract;
import com.zennerix.internet_hospital_patient.pay.presenter.PayResultPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 支付结果页
 */

public class PayResultActivity extends MVPActivityImpl<PayResultContract.Presenter> implements PayResultContract.View {
    /**
     * Intent extra keys read in onCreate; start writes the order id with the literal
     * "extra_order_id", which matches EXTRA_ORDER_ID.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_ORDER_TYPE = "extra_order_type";
    public static final String EXTRA_PAY_MONEY = "extra_pay_money";
    //0：未支付；1：支付成功；2：支付中；
    public static final String EXTRA_PAY_RESULT = "extra_pay_result";
    /**
     * View fields assigned by PayResultActivity_ViewBinding from activity_pay_result; they are
     * package-visible so that class can set them, and its unbind sets them back to null.
     */
    TextView tvTitle;
    TextView tvPayResult;
    TextView tvCountDown;
    Button btnViewOrder;
    TextView tvDesc;
    Button btnGotoIM;
    LinearLayout llBottomButtons;
    RelativeLayout llChecking;
    ImageView ivBack;

    //倒计时查看订单详情（s）
    private int count =5;
    private int orderId;//订单id
    private int orderType;//订单类型
    private String mImAdminId;//诊间管理员
    private String mGroupId;//诊间id
    /**
     * Doctor and patient ids copied from mOrderDetail in setImAdminId, then passed to the
     * presenter's uploadImGroup and written into backlog rows.
     */
    private long mDoctorId;
    private long mPatientId;
    /**
     * Handle of the running countdown; it is disposed when the user opens the chat early and in
     * onDestroy, so the timer cannot navigate after leaving.
     */
    private Disposable countdownDisposable;

    /**
     * Opens the result screen for one order; orderId must be positive, otherwise onCreate shows an
     * error toast and calls finish.
     */
    public static void start(Context context, int orderType, int orderId, String money, int payResult) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra(PayResultActivity.EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(PayResultActivity.EXTRA_PAY_MONEY, money);
        intent.putExtra(PayResultActivity.EXTRA_PAY_RESULT, payResult);
        context.startActivity(intent);
    }

    @Override
    protected void configureStatusBar() {
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing id defaults to 0, which fails the positive check below.
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        if (orderId <= 0) {
            CenterToastUtil.showToast(this,"参数错误，订单ID不能为空");
            finish();
        }
        orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, 0);
        // Result 1 loads the order detail so the paid amount can be shown: the prescription detail
        // for type 6, the consult detail for the four consultation types, and any other type goes
        // straight to dispatchJump. Result 2 starts the checking panel, and 0 or an unknown value
        // shows the cancelled state.
        int mPayResult = getIntent().getIntExtra(EXTRA_PAY_RESULT, 0);
        if (mPayResult == 1) {
            if (orderId>0) {
                if(orderType == 6){
                    mPresenter.loadDetailByIdPrescription(orderId);
                }else if(orderType == Mapping.PayType.TEXT_DIAGNOSE.getCode() ||
                        orderType == Mapping.PayType.VIDEO_DIAGNOSE.getCode() ||
                        orderType == Mapping.PayType.QUITE_TEXT_DIAGNOSE.getCode() ||
                        orderType == Mapping.PayType.PRESCRIPTION_CONTINUE.getCode()){
                    mPresenter.loadDetailById(orderId);
                }else{
                    dispatchJump();
                }
            }
        } else if(mPayResult == 2){
            showPayChecking();
        }else {
            showPayFail();
        }
        // Runs after the branches above and changes the description only for a paid prescription
        // purchase.
        if(orderType == Mapping.PayType.BUY_PRESCRIPTION.getCode() && mPayResult == 1){
            tvDesc.setText("处方订单已成功购买，预计1~3天内发货。");
        }

    }

    @Override
    protected PayResultContract.Presenter createPresenter() {
        return new PayResultPresenter();
    }

    /**
     * Renders the success state and starts the countdown at once. The SpanUtils chain replaces the
     * plain text set just before it with a large bold first line and the amount on the next line,
     * e.g. payMoney "25.00" gives "已成功支付" followed by "¥25.00".
     */
    private void showPaySucceed(String payMoney) {
        startTimer();
        Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.icon_pay_suc);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvPayResult.setCompoundDrawables(null, drawable, null, null);
        tvPayResult.setText("已成功支付" + payMoney + "元");
        tvTitle.setText("支付成功");

        btnViewOrder.setVisibility(View.VISIBLE);

        SpanUtils.with(tvPayResult)
                .append("已成功支付")
                .setBold()
                .setFontSize(22, true)
                .setForegroundColor(getResources().getColor(R.color.text_color_black))
                .appendLine()
                .append("\n\u00a5" + payMoney)
                .setBold()
                .setFontSize(14, true)
                .setForegroundColor(getResources().getColor(R.color.meney_color))
                .create();
    }

    /**
     * 倒计时，自动跳订单页或者诊间
     */
    void startTimer() {
        // count starts at 5; showDetail sets it to 0, so when the checking flow confirms payment
        // the countdown is skipped and the next screen opens immediately.
        if (count == 0) {
            jumpToImOrDetail();
            return;
        }
        // Emits 0 to count-1, the first at once and then one per second, observed on the main
        // thread. With count 5 the label reads 5, 4, 3, 2, 1, and completion about four seconds
        // after start calls jumpToImOrDetail.
        countdownDisposable = Flowable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        SpanUtils.with(tvCountDown)
                                .append(5-aLong + " ")
                                .setFontSize(15, true)
                                .setForegroundColor(getResources().getColor(R.color.app_color))
                                .append("秒自动跳转")
                                .setFontSize(15, true)
                                .setForegroundColor(getResources().getColor(R.color.text_color_black))
                                .create();
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        jumpToImOrDetail();
                    }
                }).subscribe();
    }

    /**
     * 支付失败
     */
    @Override
    public void showPayFail() {
        // Cancelled state: swaps the icon, text and title and hides the view-order button, without
        // starting any countdown.
        Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.icon_pay_defeated);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvPayResult.setCompoundDrawables(null, drawable, null, null);
        tvPayResult.setText("超时未支付，订单已取消");
        tvTitle.setText("订单取消");
        btnViewOrder.setVisibility(View.GONE);
    }

    @Override
    public void showPayChecking() {
        // Returns early when the panel is not bound.
        if(llChecking == null) return;
        setTitleText("");
        llChecking.setVisibility(View.VISIBLE);
        // Posting through the panel runs the status query on the main thread two seconds later,
        // using the order id and type read in onCreate.
        llChecking.postDelayed(()->mPresenter.checkOrder(orderId,orderType),2000);
    }

    /**
     * Click handler attached by PayResultActivity_ViewBinding to five views; every click,
     * whichever branch it takes, is reported to the analytics helper at the end.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // This case has no break, so the view-order button shares the back-while-paying branch
            // and both open the order detail through dispatchJump.
            case R.id.btn_view_order://查看订单详情

            case R.id.iv_back_paying:
                dispatchJump();
                break;
            case R.id.btn_goto_im://去诊间
                // Stops the countdown first so its completion cannot open the chat or an order
                // detail a second time.
                if(countdownDisposable!=null){
                    countdownDisposable.dispose();
                }
                IMLoginManager.get().startGroupChat(this,mGroupId);
                finish();
                break;
            case R.id.btn_back_home://返回首页
                // Opens the home screen but leaves this screen in the back stack.
                startActivity(new Intent(this,MainActivity.class));
                break;
            case R.id.iv_back://返回
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转订单详情
     */
    private void dispatchJump() {
        //处方购买
        if (orderType == Mapping.PayType.BUY_PRESCRIPTION.getCode()){
            Intent intent = new Intent(this,PrescriptionOrderDetailActivity.class);
            intent.putExtra("extra_order_id",orderId);
            startActivity(intent);
        }else if (orderType == Mapping.PayType.TEXT_DIAGNOSE.getCode() ||
                orderType ==  Mapping.PayType.VIDEO_DIAGNOSE.getCode() ||
                orderType ==   Mapping.PayType.QUITE_TEXT_DIAGNOSE.getCode() ||
                orderType == Mapping.PayType.PRESCRIPTION_CONTINUE.getCode()) {//图文或音视频
            Intent intent = new Intent(this, ConsultOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            startActivity(intent);
        } else if (orderType ==  Mapping.PayType.MEDICINE_CONSULT.getCode()) {// 用药咨询订单
            Intent intent = new Intent(getActivity(), ConsultOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            // Medicine consultation reuses the consultation detail screen, switched by this flag.
            intent.putExtra("extra_is_wz",true);
            startActivity(intent);
        } else if (orderType == Mapping.PayType.RESERVATION.getCode()) {//预约
            Intent intent = new Intent(this, AppointmentOrderDetailActivity.class);
            intent.putExtra("extra_order_id", orderId);
            startActivity(intent);
        } else if (orderType == Mapping.PayType.CHRONIC_PRESCRIPTION.getCode()){
            Intent intent = new Intent(this, ChronicOrderDetailActivity.class);
            intent.putExtra("extra_order_id",orderId);
            startActivity(intent);
        }else if(orderType == Mapping.PayType.ADVISORY_PLATFORM.getCode()){
            Intent intent = new Intent(this, QuestionConsultationOrderActivity.class);
            intent.putExtra(
                    "extra_order_id", orderId);
            startActivity(intent);
        }else if(orderType == Mapping.PayType.COV_2019_INQUIRY.getCode()){
            Intent intent = new Intent(this,CovInquiryOrderDetailActivity.class);
            intent.putExtra("extra_order_id",orderId);
            startActivity(intent);
        }
        // Runs for every order type, including ones that matched no branch and started nothing, so
        // this screen always closes here.
        finish();
    }


    @Override
    public void setDetailData(ResConsultOrderDetailBean.DataBean bean) {
        // Keeps the detail for the later group steps (setImAdminId, createImGroup, addImBacklog,
        // getIntroduceJson), which read doctor and patient fields from it.
        this.mOrderDetail = bean;
        String actual_amount = bean.getActual_amount();
        mGroupId = bean.getGroup_id();
        showPaySucceed(actual_amount);

        // A non-empty group id means the chat already exists, so only the go-to-chat button is
        // shown. Otherwise the bottom buttons appear and an admin account is requested; it arrives
        // in setImAdminId, which starts team creation.
        if (mGroupId != null && !mGroupId.isEmpty()) {
            //有诊间
            llBottomButtons.setVisibility(View.GONE);
            btnGotoIM.setVisibility(View.VISIBLE);
        } else {
            //需要生成诊间
            llBottomButtons.setVisibility(View.VISIBLE);
            btnGotoIM.setVisibility(View.GONE);
            mPresenter.getImAdminId();
        }
    }

    /**
     * 图文咨询、视频咨询请求订单详情失败
     */
    @Override
    public void onLoadDetailFail() {
        // For advisory platform orders, a failed detail load still starts the countdown, which
        // ends in dispatchJump because no group id was set; other types stay on this screen.
        if(orderType == Mapping.PayType.ADVISORY_PLATFORM.getCode()){
                startTimer();
            }

    }

    @Override
    public void setImAdminId(String imAdminId) {
        // Depends on mOrderDetail from setDetailData and its doctor info; stores the ids used by
        // uploadImGroup and by backlog rows before the team is created.
        this.mImAdminId = imAdminId;
        this.mDoctorId = mOrderDetail.getDoctor_info().getDoctor_id();
        this.mPatientId = mOrderDetail.getPatient_id();
        createImGroup(mOrderDetail.getDoctor_info().getUniform_id());
    }

    /**
     * 诊间创建成功，但是后台保持失败
     */
    @Override
    public void onUploadImGroupFailure() {
        // The team was created, so the backlog row keeps its real id instead of an empty one.
        addImBacklog(mGroupId);
    }

    @Override
    public void setPrescriptionDetail(ResPrescriptionOrderDetailBean.DataBean bean) {
        // Prescription orders have no chat step: the total fee is shown and the countdown leads to
        // dispatchJump.
        showPaySucceed(bean.getTotal_fee());
    }

    /**
     * 需要展示订单详情
     */
    @Override
    public void showDetail() {
        // Reached when the checking flow reports the order as paid. Zeroing count makes startTimer
        // jump at once, and the routing below mirrors the success branch of onCreate.
        count =0;
        if(orderType == 6){
            mPresenter.loadDetailByIdPrescription(orderId);
        }else if(orderType == Mapping.PayType.TEXT_DIAGNOSE.getCode() ||
                orderType == Mapping.PayType.VIDEO_DIAGNOSE.getCode() ||
                orderType == Mapping.PayType.QUITE_TEXT_DIAGNOSE.getCode() ||
                orderType == Mapping.PayType.PRESCRIPTION_CONTINUE.getCode()){
            mPresenter.loadDetailById(orderId);
        }else{
            dispatchJump();
        }
    }

    private void jumpToImOrDetail() {
        // An existing or newly created group opens the chat and closes this screen; otherwise
        // dispatchJump opens the order detail.
        if (!TextUtils.isEmpty(mGroupId)) {
                //有诊间
            IMLoginManager.get().startGroupChat(this,mGroupId);
            finish();
        } else {
                dispatchJump();
        }
    }

    private void createImGroup(String doctorUniformId) {
        // The team is created with the doctor's uniform id and the admin account as its members.
        List<String> members = new ArrayList<>();
        members.add(doctorUniformId);
        members.add(mImAdminId);
        TeamCreateHelper.createAdvancedTeam(this, members,
                new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult param) {
                        // On success, remembers the team id, sets both update modes to All and
                        // writes the introduction JSON. It then reports the group to the backend
                        // through uploadImGroup and promotes the doctor and admin to managers.
                        mGroupId = param.getTeam().getId();
                        NIMClient.getService(TeamService.class).updateTeam(mGroupId
                                , TeamFieldEnum.TeamUpdateMode, TeamUpdateModeEnum.All);
                        NIMClient.getService(TeamService.class).updateTeam(mGroupId,
                                TeamFieldEnum.TeamExtensionUpdateMode, TeamExtensionUpdateModeEnum.All);
                        JSONObject object = new JSONObject();
                        object.put("patient_name", mOrderDetail.getPatient_name());
                        object.put("doctor_name", mOrderDetail.getDoctor_info().getDoctor_name());
                        object.put("patient_avatar", "");
                        object.put("doctor_avatar", mOrderDetail.getDoctor_info().getPortrait());

                        NIMClient.getService(TeamService.class).updateTeam(mGroupId
                                , TeamFieldEnum.Introduce,getIntroduceJson());


                        mPresenter.uploadImGroup(mDoctorId,mPatientId,mGroupId);
                        addImGroupManagers(mGroupId, doctorUniformId);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Creation failed, so the backlog row is stored with an empty group id.
                        addImBacklog("");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        addImBacklog("");
                    }
                });
    }

    /**
     * Builds the team introduction from the loaded detail, e.g.
     * {"patient_name":"…","doctor_name":"…","patient_avatar":"","doctor_avatar":"…"}. Returns an
     * empty string when no order detail has been set.
     */
    private String getIntroduceJson() {
        String introduceJson = "";
        if(mOrderDetail!=null) {
            JSONObject object = new JSONObject();
            object.put("patient_name", mOrderDetail.getPatient_name());
            object.put("doctor_name", mOrderDetail.getDoctor_info().getDoctor_name());
            object.put("patient_avatar", "");
            object.put("doctor_avatar", mOrderDetail.getDoctor_info().getPortrait());
            introduceJson = object.toJSONString();
        }
        return introduceJson;
    }

    /**
     * Detail of the paid consultation order, set in setDetailData and null until then;
     * getIntroduceJson checks it, while the other group methods read it directly.
     */
    private ResConsultOrderDetailBean.DataBean mOrderDetail;

    /**
     * Promotes the doctor and admin to team managers. On success it reports the group again and
     * rewrites the introduction; on failure or exception it records a backlog row carrying the
     * team id.
     */
    private void addImGroupManagers(String groupId, String doctorUniformId) {
        List<String> members = new ArrayList<>();
        members.add(doctorUniformId);
        members.add(mImAdminId);
        NIMClient.getService(TeamService.class)
                .addManagers(groupId,members)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> param) {
                        mPresenter.uploadImGroup(mDoctorId,mPatientId,mGroupId);
                        JSONObject object = new JSONObject();
                        object.put("patient_name", mOrderDetail.getPatient_name());
                        object.put("doctor_name", mOrderDetail.getDoctor_info().getDoctor_name());
                        object.put("patient_avatar", "");
                        object.put("doctor_avatar", mOrderDetail.getDoctor_info().getPortrait());

                        NIMClient.getService(TeamService.class).updateTeam(mGroupId
                                , TeamFieldEnum.Introduce,getIntroduceJson());
                    }

                    @Override
                    public void onFailed(int code) {
                        addImBacklog(groupId);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        addImBacklog(groupId);
                    }
                });
    }

    /**
     * 添加诊间代办
     */
    private void addImBacklog(String groupId){
        // Looks up rows for this doctor and the current patient IM account, and inserts only when
        // none exists, so this method adds at most one row per doctor and patient pair.
        DaoSession session = App.getDaoInstant();
        List<ImBacklog> result = session.queryBuilder(ImBacklog.class)
                .where(ImBacklogDao.Properties.DoctorUniformId.eq(mOrderDetail.getDoctor_info().getUniform_id()),
                        ImBacklogDao.Properties.PatientUniformId.eq(UserManager.get().getIMAccount()))
                .list();
        if(result.isEmpty()) {
            ImBacklog backlog = new ImBacklog();
            // Copies the accounts, the group id (empty when creation failed), the admin, the
            // introduction JSON and both numeric ids into the new row.
            backlog.setAccount(UserManager.get().getRestAccount());
            backlog.setGroupId(groupId);
            backlog.setPatientUniformId(UserManager.get().getIMAccount());
            backlog.setDoctorUniformId(mOrderDetail.getDoctor_info().getUniform_id());
            backlog.setAdminUniformId(mImAdminId);
            backlog.setIntroduceJson(getIntroduceJson());
            backlog.setDoctorId(mDoctorId);
            backlog.setPatientId(mPatientId);


            //插入一行数据，如果对象已存在，会抛出异常
            session.insert(backlog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the countdown here stops its completion from navigating after the activity is
        // destroyed.
        if(countdownDisposable!=null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout whose view ids PayResultActivity_ViewBinding looks up.
        return R.layout.activity_pay_result;
    }
}
