/*
 * Shows one online-consultation order in full and lets the patient act on it: pay, cancel or
 * refund, chat with the doctor, open records, prescriptions, invoices, or book again. initData
 * reads the order id and asks the presenter to load it. The outcome comes back through the
 * contract View callbacks setDetailData, showErrorView and refundSuccess. setDetailData copies key
 * order fields into the m-prefixed members, fills every section from the bean, starts a countdown
 * for the current status and ends with setButtonState. Each screen opened for a result reloads the
 * order when it returns RESULT_OK. onDestroy stops both countdowns.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.netease.nim.uikit.common.util.string.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.event.ChatEvent;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.util.InvoiceUtil;
import com.zennerix.internet_hospital_patient.common.util.Tools;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.global.QuickInquiryActivity;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.order.adapter.AskMedicalDrugsAdapter;
import com.zennerix.internet_hospital_patient.order.contract.ConsultOrderDetailContract;
import com.zennerix.internet_hospital_patient.order.presenter.ConsultOrderDetailPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DateUtil;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ToastUtil;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class ConsultOrderDetailActivity extends MVPActivityImpl<ConsultOrderDetailContract.Presenter> implements ConsultOrderDetailContract.View, View.OnClickListener {

    /**
     * The order id must be put into the intent as an int. getIntExtra returns the 0 default for a
     * missing or differently typed extra, and initData then treats 0 as invalid and finishes.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Read with getLongExtra, so it must be put as a long. A nonzero value that differs from the
     * loaded order's doctor id makes setDetailData show the transferred-order view instead of the
     * details.
     */
    public static final String EXTRA_DOCTOR_ID = "extra_doctor_id";
    /**
     * Read once in createPresenter with a false default and handed to the presenter before the
     * first load.
     */
    public static final String EXTRA_IS_WZ = "extra_is_wz";
    /**
     * Prefixes the message sent to the crash reporter when the chat button is pressed without a
     * group id.
     */
    private final String TAG = ConsultOrderDetailActivity.class.getName();
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_to_contract)
    TextView tvToContract;
    @BindView(R.id.tv_more_doctor)
    TextView tvMoreDoctor;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.tv_answer_again)
    TextView tvAnswerAgain;
    @BindView(R.id.view_margin)
    View viewMargin;
    @BindView(R.id.view_margin0)
    View viewMargin0;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.btn_top)
    Button btnTop;
    @BindView(R.id.rl_cancel_time)
    RelativeLayout rlCancelTime;
    @BindView(R.id.rl_refund_time)
    RelativeLayout rlRefundTime;
    RelativeLayout serviceTagRl;
    Button btnRetry;
    ImageView ivError;
    LinearLayout llRefundReason;
    LinearLayout llRefuseReason;
    ImageView ivYizhen;


    @BindView(R.id.tv_allergy)
    TextView tvAllergy;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.content_view)
    ViewGroup contentView;
    @BindView(R.id.ll_medical_record)
    LinearLayout llMedicalRecord;
    @BindView(R.id.ll_prescription_list)
    LinearLayout llPrescriptionList;
    @BindView(R.id.doctor_info_layout)
    RelativeLayout doctorInfoLayout;
    @BindView(R.id.error_view)
    ViewGroup errorView;

    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.tv_open_voice)
    TextView tvOpenVoice;
    @BindView(R.id.iv_doctor_head_icon)
    ImageView ivDoctorHeadIcon;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_desc)
    TextView tvDoctorDesc;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.tv_disease_description)
    TextView tvDiseaseDescription;
    @BindView(R.id.tv_history_disease)
    TextView tvHistoryDisease;
    @BindView(R.id.tv_last_visit_time)
    TextView tvLastVisitTime;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.tv_confirm_disease)
    TextView tvConfirmDisease;
    @BindView(R.id.tv_clinical_department)
    TextView tvClinicalDepartment;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.tv_remaining_consult_time)
    TextView tvRemainingConsultTime;
    @BindView(R.id.ll_last_visit_result)
    LinearLayout llLastVisitResult;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_reallyAmount)
    TextView tvReallyAmount;
    @BindView(R.id.tv_discountAmount)
    TextView tvDiscountAmount;
    @BindView(R.id.ll_reallyAmount)
    RelativeLayout llReallyAmount;
    @BindView(R.id.ll_discountAmount)
    RelativeLayout llDiscountAmount;
    @BindView(R.id.rl_finish_time)
    RelativeLayout rlFinishTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refundTip)
    TextView tvRefundTip;
    @BindView(R.id.tv_label_order_type)
    TextView tvLabelOrderType;
    @BindView(R.id.tv_label_order_number)
    TextView tvLabelOrderNumber;
    @BindView(R.id.tv_label_order_time)
    TextView tvLabelOrderTime;
    @BindView(R.id.tv_label_last_visit_time)
    TextView tvLabelLastVisitTime;
    @BindView(R.id.tv_label_visit_hospital)
    TextView tvLabelVisitHospital;
    @BindView(R.id.tv_label_visit_department)
    TextView tvLabelVisitDepartment;
    @BindView(R.id.lastTimeTv)
    TextView lastTimeTv;
    @BindView(R.id.drugsLl)
    LinearLayout drugsLl;
    @BindView(R.id.drugsContentLl)
    LinearLayout drugsContentLl;
    @BindView(R.id.drgusTopContentLl)
    LinearLayout drgusTopContentLl;
    @BindView(R.id.iv_medical_photo)
    RecyclerView ivMedicalPhoto;
    @BindView(R.id.onlinePreMedicalLl)
    LinearLayout onlinePreMedicalLl;
    @BindView(R.id.rv_durgs)
    RecyclerView rvDurgs;

    /**
     * Two separate grid adapters share one row layout. photosAdapter holds the patient's uploaded
     * pictures, and medicalPhotosAdapter holds the physician-info images used by the
     * medicine-consult branch of setDetailData.
     */
    private BaseQuickAdapter<ImageItem, BaseViewHolder> photosAdapter;
    private BaseQuickAdapter<ImageItem, BaseViewHolder> medicalPhotosAdapter;
    /**
     * Payment window in seconds: 30 * 60 = 1800, i.e. 30 minutes from the order's create time.
     * countdownTime subtracts the elapsed seconds from it.
     */
    private long orderLimitTime = 30 * 60;
    /**
     * Drives the once-a-second consultation countdown started in showRemainTime. It is cancelled
     * and set to null in endOrder and onDestroy, so null means no countdown is running.
     */
    private Timer mTimer;

    /**
     * Handle of the RxJava payment countdown. stopCount disposes it before a new one starts, and
     * onDestroy disposes it at the end.
     */
    private Disposable subscription;
    /**
     * Order id taken from the launching intent. It is used for every reload (initData, retry and
     * onActivityResult) and as the invoice page parameter.
     */
    private int orderId;
    /**
     * Milliseconds left in the consultation window. It is set in showRemainTime and lowered by
     * 1000 on each timer tick, always on the main thread.
     */
    private long mOrderRemainTimeMillis;
    /**
     * Gate for startChat. A ChatEvent only opens a group chat while this is true.
     */
    private boolean mThisCreateImGroup;
    /**
     * Order id as reported by the server in the loaded detail. It stays 0 until setDetailData has
     * run, and it is used for the questionnaire URL, invoices and refunds.
     */
    private int mOrderId;
    /**
     * Last loaded detail. Click handlers and both countdowns read its status, so it is assigned in
     * setDetailData before any countdown starts.
     */
    private ResConsultOrderDetailBean.DataBean mDataBean;
    /**
     * IM group id of the consultation. The contact-doctor button checks it, and startChat may
     * replace it with the id carried by a ChatEvent.
     */
    private String mGroupId;
    /**
     * Payment trade type from the detail, passed unchanged to the presenter's refundOrder when a
     * paid order is cancelled.
     */
    private int mTradeType;
    /**
     * When true, setDetailData shows the ivYizhen badge next to the order type.
     */
    private boolean mIsFreeInquiry;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consult_order_detail;
    }

    /**
     * Creates the presenter and hands it the EXTRA_IS_WZ flag before returning it. Any presenter
     * behaviour that depends on the flag is therefore set up before the first load.
     */
    @Override
    protected ConsultOrderDetailContract.Presenter createPresenter() {
        ConsultOrderDetailPresenter presenter = new ConsultOrderDetailPresenter();
        Intent intent = getIntent();
        boolean mIsWz = intent.getBooleanExtra(EXTRA_IS_WZ, false);
        presenter.setWz(mIsWz);
        return presenter;
    }

    /**
     * Sets up the two read-only photo grids. Both use the same row binding and the same
     * click-to-preview behaviour, and they differ only in the RecyclerView they attach to.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitleText("订单详情");
        // Each cell loads the picture path with Glide. The same placeholder is shown while loading
        // and on failure, and the image is centre-cropped and then rounded with a radius of 10.
        // The row's delete icon is hidden because these grids only display pictures.
        photosAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_grid_photo, null) {
            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                Glide.with(ConsultOrderDetailActivity.this)
                        .load(item.path)
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop(),
                                new GlideRoundTransform(10))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
                helper.setGone(R.id.iv_delete, false);
            }
        };
        // Opens the full-screen preview at the tapped position. The shared ImagePicker instance is
        // configured first, with cropping off and a Glide-backed loader.
        photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);//禁用裁剪
                imagePicker.setImageLoader(new GlideImageLoader());

                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                // Copies the adapter's current items into a new ArrayList for the extra. The
                // read-only and from-items flags go along with the starting position.
                intent.putExtra("extra_image_items", new ArrayList<>(adapter.getData()));
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_read_only", true);
                // Request code 201. onActivityResult treats every RESULT_OK except 1008611 alike:
                // it marks this screen's result as OK and reloads the order.
                startActivityForResult(intent, 201);
            }
        });
        // Nested scrolling is turned off so the grid scrolls with the surrounding page rather than
        // on its own.
        rvPhotos.setNestedScrollingEnabled(false);
        // Three columns with 8dp spacing and no outer edge spacing. The span of 3 matches the
        // GridLayoutManager set on the next line.
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(photosAdapter);

        // Identical to the first grid but bound to ivMedicalPhoto. The medicine-consult branch of
        // setDetailData fills it from the physician images.
        medicalPhotosAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_grid_photo, null) {
            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                Glide.with(ConsultOrderDetailActivity.this)
                        .load(item.path)
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop(),
                                new GlideRoundTransform(10))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
                helper.setGone(R.id.iv_delete, false);
            }
        };
        medicalPhotosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);//禁用裁剪
                imagePicker.setImageLoader(new GlideImageLoader());

                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                intent.putExtra("extra_image_items", new ArrayList<>(adapter.getData()));
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_read_only", true);
                startActivityForResult(intent, 201);
            }
        });
        ivMedicalPhoto.setNestedScrollingEnabled(false);
        ivMedicalPhoto.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        ivMedicalPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        ivMedicalPhoto.setAdapter(medicalPhotosAdapter);
    }

    /**
     * Validates the order id before any network work. A missing extra reads as 0, so both absent
     * and non-positive ids show a toast and close the screen, and the presenter is never called.
     */
    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        if (orderId <= 0) {
            showToast("参数错误，订单ID不能为空");
            finish();
            return;
        }
        // Starts the load. The result arrives asynchronously through setDetailData or
        // showErrorView.
        mPresenter.loadDetailById(orderId);
    }

    /**
     * A single handler for all ButterKnife-wired clicks on this screen. Several branches read
     * mDataBean, so they rely on a detail having been loaded first.
     */
    @OnClick({R.id.iv_back, R.id.btn_retry, R.id.tv_more_doctor, R.id.tv_answer_again, R.id.tv_to_contract, R.id.tv_cancel_order,
            R.id.tv_record, R.id.tv_to_pay, R.id.tv_open_voice, R.id.tv_copy, R.id.ctl_medical_record, R.id.rl_service_tag_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_service_tag_rl:
                // Builds the questionnaire page URL from the H5 base URL plus a hash route
                // carrying mOrderId, then opens it in the shared web view with a fixed title.
                String url = App.getH5V2BaseUrl() + "#/patient/questionnaire/question_info?order_id=" + mOrderId;
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("title", "视力情况问卷");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.ctl_medical_record:
                mPresenter.jumpToMedicalRecord();
                break;
            case R.id.tv_answer_again:
                // A doctor id of 0 means no specific doctor was assigned. In that case a new quick
                // inquiry starts; otherwise the assigned doctor's page opens in Flutter by name
                // and id.
                if (mDataBean.getDoctor_info().getDoctor_id() == 0) { //无指定医生，重新发起问诊
                    Intent intent_ = new Intent(getActivity(), QuickInquiryActivity.class);
                    startActivity(intent_);
                } else {

                    DoctorDetailActivity.toFlutterPage(
                            mDataBean.getDoctor_info().getDoctor_name(),
                            mDataBean.getDoctor_info().getDoctor_id()
                    );
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // Invoice handling is delegated to InvoiceUtil. It receives the invoice status, order
            // status, server order id, the "inquiry_order" kind and the actual amount string.
            case R.id.tv_open_voice:
                InvoiceUtil.jumpToVoice(ConsultOrderDetailActivity.this, getSupportFragmentManager(),
                        mDataBean.getInvoice_status(),
                        mDataBean.getStatus(),
                        mOrderId, "inquiry_order",
                        mDataBean.getActual_amount());
                break;
            case R.id.tv_to_contract:
                // Without a group id there is no chat to open. The case is reported to the crash
                // reporter as a caught exception and the click ends silently.
                if (TextUtils.isEmpty(mGroupId)) {
                    CrashReport.postCatchedException(new Throwable(TAG + "groupId is null"));
                    return;
                }
                // Looks up the team locally through the IM SDK. A null team and a team the user
                // does not belong to each get their own toast; only a team the user belongs to
                // opens the group chat.
                Team team = NIMClient.getService(TeamService.class).queryTeamBlock(mGroupId);
                if (team == null) {
                    ToastUtil.showToast(this, "群聊不存在");
                } else {
                    if (team.isMyTeam()) {
                        IMLoginManager.get().startGroupChat(this, mGroupId);
                    } else {
                        ToastUtil.showToast(this, "不是我的群聊");
                    }
                }
                break;
            case R.id.tv_record:
                mPresenter.jumpToChatRecord();
                break;
            case R.id.tv_to_pay:
                mPresenter.jumpToPay();
                break;
            case R.id.tv_more_doctor:
                startActivity(new Intent(getActivity(), DepartmentListActivity.class));
                break;
            case R.id.tv_cancel_order:
                new DialogConfirm.Builder()
                        .content("订单一旦取消，无法恢复\n确认取消订单吗")
                        .negativeMenuText("取消")
                        .positiveMenuText("确定")
                        .callback(new BaseDialogFragment.BaseDialogCallback() {
                            @Override
                            public void buttonRight(View v) {
                                super.buttonRight(v);
                                // The confirm callback chooses how to cancel. An unpaid order is
                                // always cancelled directly. Otherwise a positive actual amount
                                // goes to refund, and zero or an empty amount is cancelled
                                // directly.
                                if (mDataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
                                    mPresenter.cancelFreeOrder();
                                } else {
                                    // The amount is a text field parsed with Double.parseDouble,
                                    // so it must be empty or a plain decimal. For example "0.00"
                                    // parses to 0 and cancels, while "25.50" triggers
                                    // refundOrder(mOrderId, mTradeType).
                                    double amount = TextUtils.isEmpty(mDataBean.getActual_amount()) ? 0 : Double.parseDouble(mDataBean.getActual_amount());
                                    if (amount > 0) {
                                        mPresenter.refundOrder(mOrderId, mTradeType);
                                    } else {
                                        mPresenter.cancelFreeOrder();
                                    }
                                }
                            }
                        })
                        .negativeMenuText("取消")
                        .positiveMenuText("确认")
                        .build()
                        .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                break;
            // Retry reloads by the intent's orderId, which is set even when no detail has loaded
            // yet.
            case R.id.btn_retry:
                mPresenter.loadDetailById(orderId);
                break;
            case R.id.tv_copy:
                // Nothing is copied until a detail has filled the order number. After a copy, a
                // toast confirms it.
                if (TextUtils.isEmpty(tvOrderNumber.getText())) {
                    return;
                }
                Tools.copy(this, tvOrderNumber.getText().toString());
                ToastUtil.showToast(this, "复制成功");
                break;
        }
    }

    /**
     * Reloads the order whenever a launched screen returns RESULT_OK. For request codes other than
     * 1008611 it also sets this activity's own result to RESULT_OK first, so the opener learns
     * something changed. A 1008611 result, as used by the invoice page, only reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 1008611) {
                setResult(Activity.RESULT_OK);
                mPresenter.loadDetailById(orderId);
            } else {
                mPresenter.loadDetailById(orderId);
            }
        }
    }

    /**
     * Swaps the content for the error panel and hides the more-doctors button, which sits outside
     * the content area. The panel's retry button calls loadDetailById again.
     */
    @Override
    public void showErrorView() {
        tvMoreDoctor.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * After a refund succeeds, the refund screen is opened, this screen's result is set to OK and
     * it closes. Whoever opened the order detail can then refresh its list.
     */
    @Override
    public void refundSuccess() {
        startActivity(new Intent(this, RefundActivity.class));
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Fills the whole page from one detail bean. Order matters: the transfer check runs before any
     * field is stored, the m-fields are stored before the status branches start countdowns that
     * read mDataBean, and setButtonState runs last.
     */
    @Override
    public void setDetailData(ResConsultOrderDetailBean.DataBean datas) {
        // The body runs inside one try. Any exception is printed, and the page keeps whatever
        // views were updated before it.
        try {
            long intExtra = getIntent().getLongExtra(EXTRA_DOCTOR_ID, 0L);
            // Transfer check. It only applies when the intent carried a nonzero doctor id; for
            // example, an extra of 12 with an order doctor id of 34 shows the transferred view.
            // The method returns before any member field is assigned, so those fields keep their
            // earlier values.
            if (datas.getDoctor_info().getDoctor_id() != intExtra && intExtra != 0L) { //转诊订单
                showExchange();
                return;
            }
            // These members feed the click handlers and countdowns. They must be set before
            // showPayTime and the status branches run.
            mOrderId = datas.getId();
            mTradeType = datas.getTrade_type();
            mIsFreeInquiry = datas.isIs_free_inquiry();
            mDataBean = datas;
            mGroupId = datas.getGroup_id();
            // Shows the content again, since a previous failed load may have left the error panel
            // visible.
            errorView.setVisibility(View.GONE);
            bgView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            // The invoice button appears only when the server marks the order invoicable.
            tvOpenVoice.setVisibility(datas.isInvoicable() ? View.VISIBLE : View.GONE);
            // The questionnaire entry row appears only for orders flagged as light-questionnaire
            // orders.
            if (datas.isIs_light_questionnaire()) {
                serviceTagRl.setVisibility(View.VISIBLE);
            } else {
                serviceTagRl.setVisibility(View.GONE);
            }
            // 问诊类型
            if (datas.getInquiry_type() == Mapping.ConsultMethod.WZ_MEDICAL_CONSULT.getCode()) {
                // Past history is hidden for the medical-consult inquiry type. Otherwise it is
                // shown, falling back to 无 when empty; allergy history below follows the same rule
                // for the ASK_MEDICAL_CONTINUE type.
                tvHistoryDisease.setVisibility(View.GONE);
            } else {
                tvHistoryDisease.setVisibility(View.VISIBLE);
                tvHistoryDisease.setText("既往史：" + (TextUtils.isEmpty(datas.getPast_history()) ? "无" : datas.getPast_history()));
            }
            if (datas.getInquiry_type() == Mapping.ConsultMethod.ASK_MEDICAL_CONTINUE.getCode()) {
                tvAllergy.setVisibility(View.GONE);
            } else {
                tvAllergy.setVisibility(View.VISIBLE);
                tvAllergy.setText("过敏史：" + (TextUtils.isEmpty(datas.getAllergy_content()) ? "无" : datas.getAllergy_content()));
            }
            // The status text comes straight from the server's display string. The icon, remark
            // and countdown are chosen below from the numeric status.
            tvOrderNumber.setText(datas.getOrder_no());
            tvStatus.setText(datas.getStatus_show());
            // The cancel-time row and cancel button are reset to hidden before the status
            // branches. Only the branches that need them turn them back on, which keeps a reload
            // from showing stale controls.
            rlCancelTime.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);

            // 显示支付时间
            showPayTime(datas);
            // Unpaid orders start the 30-minute payment countdown and offer cancellation. The pay
            // label switches between 应付 and 实付 across the branches below.
            if (datas.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) { //待支付
                ivStatus.setImageResource(R.mipmap.icon_inquiryorder_payment);
                tvRemark.setVisibility(View.GONE);
                countdownTime(datas);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvPayTitle.setText("应付");

            } else if (datas.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) { //待接诊
                // Awaiting a doctor: both countdown lines are hidden and a remark is shown. The
                // remark text depends on whether the inquiry type's display name equals the quick
                // text-diagnosis name.
                ivStatus.setImageResource(R.mipmap.icon_inquiryorder_waitinglist);
                tvRemainingTime.setVisibility(View.GONE);
                tvRemainingConsultTime.setVisibility(View.GONE);
                tvRemark.setVisibility(View.VISIBLE);
                //简单文字问诊，显示特殊文案
                String displayText = "";
                if (datas.getInquiry_type_show().equals(Mapping.PayType.QUITE_TEXT_DIAGNOSE.getName())) {
                    displayText = "等待医生接诊，超时自动退款";
                } else {
                    displayText = "已通知医生尽快接诊，超时自动退款";
                }
                tvRemark.setText(displayText);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvPayTitle.setText("实付");
            } else if (datas.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) { //问诊中
                tvRemainingTime.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.icon_inquiryorder_processing);
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("点击下方发问按钮直接与医生交流");
                // In consultation the remaining-window countdown is driven from the doctor's
                // receive time rather than the create time.
                showRemainTime(datas.getReceive_time());
                tvPayTitle.setText("实付");
            } else if (datas.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) { //已完成
                ivStatus.setImageResource(R.mipmap.icon_inquiryorder_accomplish);
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("病情如有变化，可申请在线复诊");
                tvRemainingTime.setVisibility(View.GONE);
                tvPayTitle.setText("实付");

            } else if (datas.getStatus() == Mapping.ConsultOrderStatus.CANCELED.getCode()) { //已取消
                // Cancelled orders show the server remark when present, plus the formatted cancel
                // time. The refund-time row is hidden.
                ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
                String remark = datas.getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(remark);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }
                rlCancelTime.setVisibility(View.VISIBLE);
                tvCancelTime.setText(FormatTimeUtil.reFormatDispDateTime(datas.getCancel_time()));
                tvRemainingTime.setVisibility(View.GONE);
                rlRefundTime.setVisibility(View.GONE);
                tvPayTitle.setText("应付");
            } else if (datas.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode()) { //已退款
                // Refunded orders show the refund time only when showRefundTime's conditions hold.
                // That helper never hides the row itself.
                ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
                String remark = datas.getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(remark);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }

                rlCancelTime.setVisibility(View.GONE);
                tvRemainingTime.setVisibility(View.GONE);
                showRefundTime(datas);
                tvPayTitle.setText("应付");
            } else if (datas.getStatus() == Mapping.ConsultOrderStatus.REFUNDING.getCode()) { //退款中
                // Refunding orders keep both time rows hidden and show the refund tip instead.
                ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
                String remark = datas.getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(remark);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }
                rlCancelTime.setVisibility(View.GONE);
                tvRemainingTime.setVisibility(View.GONE);
                tvRefundTip.setVisibility(View.VISIBLE);
                tvPayTitle.setText("应付");
            }

            // The order-type label appends a fixed service suffix to the inquiry type's display
            // name.
            tvOrderType.setText(datas.getInquiry_type_show() + "服务：");
            ivYizhen.setVisibility(mIsFreeInquiry ? View.VISIBLE : View.GONE);
            tvOrderTime.setText(FormatTimeUtil.reFormatDispDateTime(datas.getCreate_time()));
            // Money values are server strings shown as-is with a currency sign. The discount gets
            // a leading minus, so a preferential amount of "5.00" renders as -¥5.00.
            tvOrderMoney.setText("¥" + datas.getPayment());
            tvDiscountAmount.setText("-¥" + datas.getPreferential_amount());
            tvReallyAmount.setText("¥" + datas.getActual_amount());

            // Medicine orders hide the discount and actual-amount rows. Those rows keep their
            // layout default visibility for other order types.
            if (datas.getOrder_type() == Mapping.OrderType.MEDICINE.getCode()) {
                llDiscountAmount.setVisibility(View.GONE);
                llReallyAmount.setVisibility(View.GONE);
            }
            // The finish-time row is shown only when the server sent a finish time.
            if (!TextUtils.isEmpty(datas.getFinish_time())) {
                rlFinishTime.setVisibility(View.VISIBLE);
                tvOrderFinishTime.setText(FormatTimeUtil.reFormatDispDateTime(datas.getFinish_time()));
            } else {
                rlFinishTime.setVisibility(View.GONE);
            }

            ResConsultOrderDetailBean.DataBean.TreatmentInfoBean treatment_info = datas.getTreatment_info();
            // Previous-treatment fields are filled only when the bean has treatment info and marks
            // the order as treated. Each empty field shows 无.
            if (treatment_info != null && datas.isIs_treat()) {
                tvLastVisitTime.setText(TextUtils.isEmpty(treatment_info.getLast_treatment()) ? "无" : treatment_info.getLast_treatment());
                tvHospitalName.setText(TextUtils.isEmpty(treatment_info.getHospital_name()) ? "无" : treatment_info.getHospital_name());
                tvDepartmentName.setText(TextUtils.isEmpty(treatment_info.getClinical_department()) ? "无" : treatment_info.getClinical_department());
                // The diagnosis line is hidden when the diagnosis is empty. Its text is still set,
                // so an empty diagnosis would read as the label alone if the view were shown.
                tvConfirmDisease.setVisibility(TextUtils.isEmpty(treatment_info.getDiagnose()) ? View.GONE : View.VISIBLE);
                tvConfirmDisease.setText("诊断: " + treatment_info.getDiagnose());

            }

            // The quick-consult department line appears when the value is present and the inquiry
            // type is not ASK_MEDICAL_CONTINUE.
            if (!TextUtils.isEmpty(datas.getFast_clinical_department())
                    && datas.getInquiry_type() != Mapping.ConsultMethod.ASK_MEDICAL_CONTINUE.getCode()) {
                tvClinicalDepartment.setVisibility(View.VISIBLE);
                tvClinicalDepartment.setText("科室：" + datas.getFast_clinical_department());
            }

            // Each picture URL is wrapped in an ImageItem so the same list can be passed to the
            // preview screen. When the list is null or empty, the grid is hidden.
            List<String> photoList = datas.getPicture_list();
            if (photoList != null && photoList.size() > 0) {
                List<ImageItem> imageItems = new ArrayList<>();
                for (String path : photoList) {
                    ImageItem item = new ImageItem();
                    item.path = path;
                    imageItems.add(item);
                }
                photosAdapter.replaceData(imageItems);
            } else {
                rvPhotos.setVisibility(View.GONE);
            }

            String patient_name = datas.getPatient_name();
            String gender_show = datas.getGender_show();
            String age = datas.getAge();
            // Patient name, gender and age are joined with single spaces after the label.
            tvPatientName.setText("就诊人：" + patient_name + " " + gender_show + " " + age);

            // A doctor id of 0 hides the doctor card, matching the no-assigned-doctor case in
            // onViewClicked.
            if (datas.getDoctor_info().getDoctor_id() == 0) {
                doctorInfoLayout.setVisibility(View.GONE);
            } else {
                doctorInfoLayout.setVisibility(View.VISIBLE);
                final ResConsultOrderDetailBean.DataBean.DoctorInfoBean doctor_info = datas.getDoctor_info();
                if (doctor_info != null) {
                    Glide.with(this).load(doctor_info.getPortrait())
                            .placeholder(R.mipmap.pic_doctor)
                            .error(R.mipmap.pic_doctor)
                            .transform(new CircleImageTransformer(this))
                            .into(ivDoctorHeadIcon);
                    tvDoctorName.setText(doctor_info.getDoctor_name());
                    // The subtitle is the title plus " | department", with title "T" and
                    // department "D" it reads "T | D". For quick picture consults the department
                    // comes from the order's quick-consult department; otherwise it comes from the
                    // doctor's own. A null title becomes empty.
                    String title = null != doctor_info.getTitle() ? doctor_info.getTitle() : "";
                    String department = "";
                    if (datas.getInquiry_type_show().equals(Mapping.ConsultMethod.QUITE_PICTURE.getName())) {
                        if (datas.getFast_clinical_department() != null) {
                            department = " | " + datas.getFast_clinical_department();
                        }
                    } else {
                        if (doctor_info.getClinical_department() != null) {
                            department = " | " + doctor_info.getClinical_department();
                        }
                    }
                    tvDoctorTitle.setText(title + department);
                    tvDoctorDesc.setText(doctor_info.getHospital_name());
                }

                // Tapping the portrait opens the doctor's Flutter page. The click is reported to
                // the analytics tracker by hand inside the lambda.
                ivDoctorHeadIcon.setOnClickListener(v -> {
                    String doctorName = doctor_info.getDoctor_name();
                    long doctorId = doctor_info.getDoctor_id();
                    DoctorDetailActivity.toFlutterPage(doctorName, doctorId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // The medical-record card is filled from its own child views when the server sent
            // record info, and hidden otherwise.
            if (datas.getMedical_record_info() != null) {
                llMedicalRecord.setVisibility(View.VISIBLE);
                TextView tvDiagnose = llMedicalRecord.findViewById(R.id.tv_diagnose);
                TextView tvDiagnoseTime = llMedicalRecord.findViewById(R.id.tv_diagnose_time);
                tvDiagnose.setText(datas.getMedical_record_info().getClinical_diagnosis());
                tvDiagnoseTime.setText(datas.getMedical_record_info().getClinical_time());
            } else {
                llMedicalRecord.setVisibility(View.GONE);
            }

            // Rows are rebuilt from scratch on every load; removeAllViews keeps a reload from
            // appending duplicates.
            List<ResConsultOrderDetailBean.DataBean.PrescriptionBean> prescription = datas.getPrescription();
            if (prescription != null && prescription.size() > 0) {
                llPrescriptionList.setVisibility(View.VISIBLE);
                int dividerHeight = DeviceUtil.dip2px(this, 1);
                llPrescriptionList.removeAllViews();
                for (int i = 0; i < prescription.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.item_consult_result_prescription, null, false);
                    View ctl_prescription = view.findViewById(R.id.ctl_prescription);
                    // The row index is stored as the tag. onClick reads it back to tell the
                    // presenter which prescription to open, so tags must match list positions.
                    ctl_prescription.setTag(i);
                    ResConsultOrderDetailBean.DataBean.PrescriptionBean bean = prescription.get(i);
                    TextView tvDiagnose = view.findViewById(R.id.tv_diagnose);
                    TextView tvDiagnoseTime = view.findViewById(R.id.tv_diagnose_time);
                    TextView tvMedical = view.findViewById(R.id.tv_medical);
                    tvDiagnose.setText(bean.getClinical_diagnosis());
                    tvDiagnoseTime.setText(bean.getCreate_time());
                    tvMedical.setText(bean.getDrug_name());
                    ctl_prescription.setOnClickListener(this);
                    llPrescriptionList.addView(view);
                    // A 1dp divider follows every row, including the last one.
                    View divider = new View(this);
                    divider.setBackgroundColor(Color.parseColor("#E5E7EB"));
                    divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
                    llPrescriptionList.addView(divider);
                }


            } else {
                llPrescriptionList.setVisibility(View.GONE);
            }

            // For prescription-continue orders, the previous visit time and the refill drug list
            // are shown from the refill data. When there is no refill data, the description is
            // hidden, but its final visibility is set again near the end of this method from the
            // description text.
            if (datas.getInquiry_type() == Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode()) {
                if (datas.getRefill_rp() != null) {
                    if (datas.getRefill_rp() != null && datas.getRefill_rp().getLast_treatment_time() != null
                            && !datas.getRefill_rp().getLast_treatment_time().isEmpty()) {
                        lastTimeTv.setVisibility(View.VISIBLE);
                        lastTimeTv.setText("上次就诊时间：" + FormatTimeUtil.reFormatDispDateTime(datas.getRefill_rp().getLast_treatment_time()));
                    }
                    if (datas.getRefill_rp() != null && datas.getRefill_rp().getDrug_list() != null && datas.getRefill_rp().getDrug_list().size() > 0) {
                        drugsLl.setVisibility(View.VISIBLE);
                        drugsContentLl.removeAllViews();
                        for (ResConsultOrderDetailBean.DataBean.DrugsInfo fo : datas.getRefill_rp().getDrug_list()) {
                            // Each drug row shows the name and specification separated by two
                            // spaces, and the total dose prefixed with x. For example, name A,
                            // specification 10mg and dose 2 give "A  10mg" and "x2".
                            View itemView = LayoutInflater.from(this).inflate(R.layout.detail_drugs_info, null);
                            TextView drugs_name = itemView.findViewById(R.id.drugs_name);
                            TextView drugs_count = itemView.findViewById(R.id.drugs_count);
                            drugs_name.setText(fo.getName() + "  " + fo.getSpecification());
                            drugs_count.setText("x" + fo.getDose_total());
                            drugsContentLl.addView(itemView);
                        }
                    }

                } else {
                    tvDiseaseDescription.setVisibility(View.GONE);
                }

            }

            // ASK_MEDICAL_CONTINUE orders hide the top drug section and use the physician info
            // instead. The drug list goes to a RecyclerView and the images to the second photo
            // grid; without physician info, both sections are hidden.
            if (datas.getInquiry_type() == Mapping.ConsultMethod.ASK_MEDICAL_CONTINUE.getCode()) {
                drgusTopContentLl.setVisibility(View.GONE);
                drugsLl.setVisibility(View.VISIBLE);
                if (datas.getPhysicianInfo() != null) {
                    if (datas.getPhysicianInfo().getDrugs_info() != null
                            && datas.getPhysicianInfo().getDrugs_info().size() > 0) {
                        rvDurgs.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are attached on each load, so the list
                        // always reflects the latest detail.
                        AskMedicalDrugsAdapter drugsAdapter = new AskMedicalDrugsAdapter();
                        rvDurgs.setLayoutManager(new LinearLayoutManager(this));
                        rvDurgs.setAdapter(drugsAdapter);
                        drugsAdapter.setNewData(datas.getPhysicianInfo().getDrugs_info());
                    }
                    if (datas.getPhysicianInfo().getImages() != null
                            && datas.getPhysicianInfo().getImages().size() > 0) {
                        onlinePreMedicalLl.setVisibility(View.VISIBLE);
                        List<ImageItem> imageItems = new ArrayList<>();
                        for (String path : datas.getPhysicianInfo().getImages()) {
                            ImageItem item = new ImageItem();
                            item.path = path;
                            imageItems.add(item);
                        }
                        medicalPhotosAdapter.setNewData(imageItems);
                    }
                } else {
                    drugsLl.setVisibility(View.GONE);
                    onlinePreMedicalLl.setVisibility(View.GONE);
                }

            }

            // Final word on the description line: it is hidden when the description is empty and
            // shown otherwise, overriding any earlier visibility set in this method.
            tvDiseaseDescription.setVisibility(TextUtils.isEmpty(datas.getDescription()) ? View.GONE : View.VISIBLE);
            tvDiseaseDescription.setText("病情描述：" + datas.getDescription());

            // Button selection runs last so it reflects the status just applied.
            setButtonState(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the payment-time row only when a payment time exists, the amount is not the exact text
     * "0.00" or the order awaits a doctor, and the order is not cancelled. For example, "0.00"
     * with a completed status hides it, while "0.00" awaiting a doctor shows it. The amount is
     * compared as text, so "0" would not count as free.
     */
    private void showPayTime(ResConsultOrderDetailBean.DataBean datas) {
        if (!TextUtils.isEmpty(datas.getPayment_time())) {
            if (!TextUtils.equals("0.00", datas.getActual_amount()) || datas.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) { //显示实付时间
                if (datas.getStatus() == Mapping.ConsultOrderStatus.CANCELED.getCode()) {
                    rlPayTime.setVisibility(View.GONE);
                } else {
                    rlPayTime.setVisibility(View.VISIBLE);
                    tvOrderPayTime.setText(FormatTimeUtil.reFormatDispDateTime(datas.getPayment_time()));
                }
            } else { //隐藏实付时间
                rlPayTime.setVisibility(View.GONE);
            }
        } else { //隐藏实付时间
            rlPayTime.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the refund-time row when there is a refund time, the amount is not the text "0.00",
     * and the remark is neither of the two fixed cancellation remarks. It never hides the row, so
     * callers set the hidden state themselves.
     */
    private void showRefundTime(ResConsultOrderDetailBean.DataBean datas) {
        if (!TextUtils.isEmpty(datas.getRefund_time())) {
            if (!TextUtils.equals(datas.getActual_amount(), "0.00")) {
                if (!TextUtils.equals(datas.getRemark(), "用户自动取消") && !TextUtils.equals(datas.getRemark(), "医生拒诊取消")) {
                    rlRefundTime.setVisibility(View.VISIBLE);
                    tvRefundTime.setText(FormatTimeUtil.reFormatDispDateTime(datas.getRefund_time()));
                }
            }
        }
    }

    /**
     * The consultation window ends 24 hours after the given time. If that has already passed, the
     * order is shown as ended at once. Otherwise the remaining time is displayed and a timer
     * updates it every second.
     */
    private void showRemainTime(String createTime) {
        long orderCreateTime = TimeUtil.getTimeMillis(createTime);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. For a receive time two hours ago, this gives
        // 86,400,000 - 7,200,000 = 79,200,000 ms, or 22 hours left.
        mOrderRemainTimeMillis = 24 * 60 * 60 * 1000 + orderCreateTime - System.currentTimeMillis();
        // A negative remainder means the window has closed. endOrder switches the header to the
        // completed look, and no timer is created.
        if (mOrderRemainTimeMillis < 0) {
            endOrder();
            return;
        }
        // Seconds are passed to TimeUtil.secondTime and inserted into an HTML string resource. The
        // remark is hidden so only the countdown occupies that area.
        String resourse = getActivity().getResources().getString(R.string.consult_remind_time, TimeUtil.secondTime(mOrderRemainTimeMillis / 1000));
        tvRemark.setVisibility(View.GONE);
        tvRemainingConsultTime.setVisibility(View.VISIBLE);
        tvRemainingConsultTime.setText(Html.fromHtml(resourse));
        // The task runs on the Timer's own thread. Its work is posted to the view so the counter
        // and the views are only touched on the main thread.
        TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                // Stops the tick early if the view field has been cleared.
                if (tvRemainingConsultTime == null) return;
                tvRemainingConsultTime.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick lowers the remainder by 1000 ms. For example, 3,500 ms becomes
                        // 500 after three ticks, and the fourth tick reaches -500 and ends the
                        // countdown.
                        mOrderRemainTimeMillis -= 1000;
                        // The status is re-read from mDataBean on every tick. A reload that leaves
                        // IN_CONSULT hides the line and stops the timer on the next tick.
                        if (mDataBean.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode() && mOrderRemainTimeMillis >= 0) {
                            tvRemainingConsultTime.setVisibility(View.VISIBLE);
                            String resourse = getActivity().getResources().getString(R.string.consult_remind_time, TimeUtil.secondTime(mOrderRemainTimeMillis / 1000));
                            tvRemainingConsultTime.setText(Html.fromHtml(resourse));
                        } else {
                            tvRemainingConsultTime.setVisibility(View.GONE);
                            // 清除计时器
                            endOrder();
                        }
                    }
                });
            }
        };
        // Any Timer from an earlier load is cancelled and a fresh one is built. A cancelled
        // java.util.Timer rejects new schedule calls.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // First run after one second, then every second, matching the 1000 ms step above.
        mTimer.schedule(mTask, 1000, 1000);
    }

    /**
     * Changes only the header to the completed look, with status text, icon and remark.
     * mDataBean's status is not changed. The consultation timer is cancelled and cleared so a
     * later showRemainTime builds a fresh one.
     */
    private void endOrder() {
        tvStatus.setText("已完成");
        ivStatus.setImageResource(R.mipmap.icon_inquiryorder_accomplish);
        tvRemark.setText("病情如有变化，可申请在线复诊");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Works out how many seconds of the payment window remain. It needs mDataBean to be set
     * already, because both the expired branch and each tick read its status.
     */
    private void countdownTime(ResConsultOrderDetailBean.DataBean datas) {
        long intervalTime = System.currentTimeMillis() - DateUtil.parseLong3(datas.getCreate_time());
        long leftTime;
        // A negative interval means the create time lies ahead of the device clock, so the full
        // 1800 seconds are used.
        if (intervalTime < 0) {
            leftTime = orderLimitTime;
        } else {
            // Milliseconds elapsed are turned into whole seconds. An order created ten minutes ago
            // has an interval of 600,000 ms, giving 1800 - 600 = 1200 seconds left.
            leftTime = orderLimitTime - intervalTime / 1000;
        }
        // When the window has passed, a fixed zero time is shown for unpaid orders and no
        // countdown is started.
        if (leftTime < 0) {
            String resourse = getActivity().getResources().getString(R.string.wait_to_pay_remind_time, "00分00秒");
            if (mDataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setText(Html.fromHtml(resourse));
            } else {
                tvRemainingTime.setVisibility(View.GONE);
            }
        } else {
            // Any earlier countdown is disposed first, so a reload does not leave two streams
            // writing to the same view.
            stopCount();
            startCount(datas, leftTime);
        }
    }

    /**
     * Disposes and clears the payment countdown if one is active. Calling it with nothing running
     * is harmless.
     */
    private void stopCount() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Counts down time seconds on screen. A computation-scheduler worker emits 0, 1, 2, … once a
     * second starting immediately, takeWhile ends the stream after the value equal to time, and
     * each value is rendered as time minus that count.
     */
    private void startCount(ResConsultOrderDetailBean.DataBean datas, long time) {
        subscription = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(final ObservableEmitter<Long> emitter) throws Exception {
                final Scheduler.Worker worker = Schedulers.computation().createWorker();
                worker.schedulePeriodically(new Runnable() {
                    long counter;

                    @Override
                    public void run() {
                        try {
                            if (!emitter.isDisposed()) {
                                // Emits the tick count. Once downstream has disposed the emitter,
                                // the next tick disposes the worker and completes, which stops the
                                // periodic job.
                                emitter.onNext(counter++);
                            } else {
                                worker.dispose();
                                emitter.onComplete();
                            }
                        } catch (Throwable t) {
                            // On a failure the worker is disposed first, and the error is passed
                            // on even if disposing throws.
                            try {
                                worker.dispose();
                            } finally {
                                emitter.onError(t);
                            }
                        }
                    }
                    // 循环周期，单位秒
                }, 0, 1, TimeUnit.SECONDS);
            }
        })
                // 总时长
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // Keeps counts up to and including time. For time = 3 the values 0 to 3
                        // pass, showing 3, 2, 1 and 0 seconds; the value 4 fails and ends the
                        // stream.
                        return time >= aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // Runs on the main thread because of observeOn, so it may update views
                    // directly.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips the update if the view field has been cleared.
                        if (tvRemainingTime == null) return;

                        // Splits the remaining seconds into two-digit minutes and seconds. For 125
                        // seconds left: second = 5, secondTenBit = 5, secondOneBit = 0, minute =
                        // 2, minuteTenBit = 2, minuteOneBit = 0, giving "02分05秒". The 1800-second
                        // cap keeps minutes at or below 30, so two digits suffice.
                        long lastTime = time - aLong;
                        long second = lastTime % 60;
                        int secondTenBit = (int) ((second) % 10);
                        int secondOneBit = (int) ((second) / 10);

                        long minute = lastTime / 60;
                        int minuteTenBit = (int) ((minute) % 10);
                        int minuteOneBit = (int) ((minute) / 10);
                        String resourse = getActivity().getResources().getString(R.string.wait_to_pay_remind_time, "" + minuteOneBit + minuteTenBit + "分" + secondOneBit + secondTenBit + "秒");
                        // The current status is checked on each tick, so the line hides as soon as
                        // a reload shows the order is no longer unpaid.
                        if (mDataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
                            tvRemainingTime.setVisibility(View.VISIBLE);
                            tvRemainingTime.setText(Html.fromHtml(resourse));
                        } else {
                            tvRemainingTime.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Picks the bottom action buttons from the status. Every button and spacer is hidden first so
     * a reload never keeps buttons from the previous status; then only the ones for the current
     * case are shown.
     */
    private void setButtonState(ResConsultOrderDetailBean.DataBean datas) {
        tvToPay.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvMoreDoctor.setVisibility(View.GONE);
        tvToContract.setVisibility(View.GONE);
        viewMargin.setVisibility(View.GONE);
        viewMargin0.setVisibility(View.GONE);
        tvAnswerAgain.setVisibility(View.GONE);

        // The cases use literal status codes, labelled in their trailing comments, rather than the
        // Mapping constants used in setDetailData. Any status without a case leaves every button
        // hidden.
        switch (datas.getStatus()) {
            case 1://待支付
                tvToPay.setVisibility(View.VISIBLE);
                break;

            case 2://待接诊
                // Awaiting a doctor, picture, media, prescription-continue and medical-consult
                // orders can already message the doctor. Other types get the more-doctors button
                // instead.
                int code = datas.getInquiry_type();
                if (code == Mapping.ConsultMethod.PICTURE.getCode()
                        || code == Mapping.ConsultMethod.MEDIA.getCode()
                        || code == Mapping.ConsultMethod.PRESCRIPTION_CONTINUE.getCode()
                        || code == Mapping.ConsultMethod.WZ_MEDICAL_CONSULT.getCode()) {
                    //图文、音视频等可直接发问
                    tvToContract.setVisibility(View.VISIBLE);
                } else {
                    tvMoreDoctor.setVisibility(View.VISIBLE);
                }
                break;

            case 3://问诊中(去联系医生)
                tvToContract.setVisibility(View.VISIBLE);
                break;

            // Completed orders offer the chat record and consulting again, with their spacer.
            case 5://已完成
                viewMargin0.setVisibility(View.VISIBLE);
                tvRecord.setVisibility(View.VISIBLE);
                tvAnswerAgain.setVisibility(View.VISIBLE);
                break;

            // These three codes share one layout: more doctors, plus consult-again restyled with
            // the green outline background and matching text colour.
            case 6:
            case 7:
            case 8:
                viewMargin.setVisibility(View.VISIBLE);
                tvMoreDoctor.setVisibility(View.VISIBLE);
                tvAnswerAgain.setVisibility(View.VISIBLE);
                tvAnswerAgain.setBackgroundResource(R.drawable.shape_round_rect_10dp_1ebea0);
                tvAnswerAgain.setTextColor(Color.parseColor("#1EBEA0"));
                break;
        }
    }

    /**
     * Reuses the error panel to say the order was transferred. The icon and retry button are
     * hidden because reloading would give the same result, and the background is hidden along with
     * the content.
     */
    private void showExchange() {
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        ivError.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        bgView.setVisibility(View.GONE);
        tvError.setText("该订单已被转诊");
    }

    /**
     * Invoice entry built on Flutter. An already-requested or already-issued invoice, status 1 or
     * 2, only shows an info dialog. Otherwise the invoice edit page opens.
     */
    private void jumpToVoice() {
        if (mDataBean == null) {
            return;
        }
        String message = null;
        if (mDataBean.getInvoice_status() == 1) {
            message = "发票已申请";
        } else if (mDataBean.getInvoice_status() == 2) {
            message = "发票已开具";
        }
        if (message != null) {
            new DialogConfirm.Builder()
                    .content(message)
                    .positiveMenuText("知道了")
                    .build()
                    .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
            return;
        }

        // Page parameters are the intent's orderId, the payment string and the order type
        // converted to a string.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("price", mDataBean.getPayment());
        params.put("orderType", mDataBean.getOrder_type() + "");
        // Uses a cached Flutter engine with an opaque background. The engine is kept alive when
        // the page closes, because destroyEngineWithActivity is false.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url("invoiceEditPage")
                .urlParams(params)
                .build(getActivity());
        // Request code 1008611 is the one onActivityResult only reloads on, without setting this
        // screen's own result.
        getActivity().startActivityForResult(intent, 1008611);

    }

    /**
     * Click handler for the runtime prescription rows. Every click is reported to the analytics
     * tracker after the switch, whatever its id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctl_prescription:
                // The tag set when the row was inflated is its index in the prescription list.
                int index = (int) v.getTag();
                mPresenter.jumpToPrescription(index);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Delivered on the main thread. It only acts while mThisCreateImGroup is true; then it adopts
     * the event's group id, which later contact-doctor clicks also use, and opens that group chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startChat(ChatEvent e) {
        if (mThisCreateImGroup) {
            mGroupId = e.groupId;
            IMLoginManager.get().startGroupChat(this, mGroupId);
        }
    }

    /**
     * Disposes the payment countdown and cancels the consultation timer so they stop updating
     * views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
