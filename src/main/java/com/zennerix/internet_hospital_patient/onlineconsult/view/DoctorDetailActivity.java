/*
 * Shows one doctor's detail page with a profile header, statistics, prices for four services,
 * patient comments and a follow button, and lets the user choose a service and start a
 * consultation. initView builds the hidden layout and comment list, initData reads the intent
 * extras and asks the presenter for the doctor, and the presenter answers through setDoctorDetail
 * or one of the error views. setDoctorDetail stores the result in doctorDetail before filling each
 * section, because the fillers and the later click handlers read that field. setButtonState picks
 * the default service through setupClinicBtn, which records mClinicType. The start button then
 * launches the matching apply screen based on that value.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.view.ChronicApplyActivity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.view.CovInquiryApplyActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DoctorDetailContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.DoctorDetailPresenter;
import com.willy.ratingbar.BaseRatingBar;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.StatusBarUtil;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 医生详情页
 */
public class DoctorDetailActivity extends MVPActivityImpl<DoctorDetailContract.Presenter> implements DoctorDetailContract.View {

    /**
     * Intent extra keys read in initData and passed on to the screens this activity starts. The
     * Flutter helpers at the bottom use the same keys in their argument maps.
     */
    public static final String EXTRA_DOCTOR_ID = "extra_doctor_id";
    public static final String EXTRA_DOCTOR_NAME = "extra_doctor_name";
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";
    public static final String EXTRA_ORDER_SOURCE = "extra_order_source";
    public static final String EXTRA_SHOW_TYPE = "EXTRA_SHOW_TYPE";
    public static final String EXTRA_ORDER_RAPID = "extra_order_rapid";
    public static final String EXTRA_ORDER_COUPON_ID = "extra_order_coupon_id";
    /**
     * Key for the price-activity type sent to OnlineConsultApplyActivity. pictureConsult sends
     * mActiveType here and mediaConsult sends noActiveType.
     */
    public static final String ACTIVE_TYPE = "active_type";
    /**
     * Views injected by ButterKnife from activity_doctor_detail. They are not private because
     * ButterKnife assigns the fields directly.
     */
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.iv_medal)
    ImageView ivMedal;
    @BindView(R.id.tv_doctor_concern)
    TextView tvDoctorConcern;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    /**
     * Video/voice consult row: icon, label, price and count views. rlMedia is bound further down.
     */
    @BindView(R.id.iv_media)
    ImageView ivMedia;
    @BindView(R.id.tv_label_media)
    TextView tvLabelMedia;
    @BindView(R.id.tv_media_price)
    TextView tvMediaPrice;
    @BindView(R.id.rl_media_count)
    RelativeLayout rlMediaCount;
    @BindView(R.id.tv_media_count)
    TextView tvMediaCount;
    @BindView(R.id.tv_label_media_count)
    TextView tvLabelMediaCount;
    @BindView(R.id.divider_media_count)
    View dividerMediaCount;
    /**
     * Picture (text and image) consult row, which is the first choice for the default selection in
     * setButtonState.
     */
    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_label_picture)
    TextView tvLabelPicture;
    @BindView(R.id.tv_label_online_consult)
    TextView tvLabelOnlineConsult;
    @BindView(R.id.tv_picture_price)
    TextView tvPicturePrice;
    @BindView(R.id.rl_picture_count)
    RelativeLayout rlPictureCount;
    @BindView(R.id.tv_picture_count)
    TextView tvPictureCount;
    @BindView(R.id.tv_label_picture_count)
    TextView tvLabelPictureCount;
    @BindView(R.id.divider_picture_count)
    View dividerPictureCount;
    /**
     * Chronic prescription row. Clicking it opens ChronicApplyActivity directly and never changes
     * mClinicType.
     */
    @BindView(R.id.rl_chronic_disease)
    RelativeLayout rlChronicDisease;
    @BindView(R.id.iv_chronic_disease)
    ImageView ivChronicDisease;
    @BindView(R.id.tv_label_chronic_disease)
    TextView tvLabelChronicDisease;
    @BindView(R.id.tv_chronic_disease_price)
    TextView tvChronicDiseasePrice;
    @BindView(R.id.rl_chronic_disease_count)
    RelativeLayout rlChronicDiseaseCount;
    @BindView(R.id.tv_chronic_disease_count)
    TextView tvChronicDiseaseCount;
    @BindView(R.id.tv_label_chronic_disease_count)
    TextView tvLabelChronicDiseaseCount;
    @BindView(R.id.divider_chronic_disease_count)
    View dividerChronicDiseaseCount;
    /**
     * Holds the combined "【介绍】…\n【擅长】…" text built in setDoctorInfo.
     */
    @BindView(R.id.tv_doctor_desc)
    ExpandableTextView tvDoctorDesc;
    @BindView(R.id.tv_label_patient_eval)
    TextView tvLabelPatientEval;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.simpleRatingBar)
    BaseRatingBar simpleRatingBar;
    @BindView(R.id.rl_register_count)
    RelativeLayout rlRegisterCount;
    @BindView(R.id.tv_register_count)
    TextView tvRegisterCount;
    @BindView(R.id.tv_label_register_count)
    TextView tvLabelRegisterCount;
    /**
     * setupClinicBtn rewrites its label to name the selected service and its price. A click on it
     * dispatches on mClinicType.
     */
    @BindView(R.id.btn_start_clinic)
    Button btnStartClinic;
    /**
     * Shows remaining free consult slots as "剩N名". It is hidden again by showTag and in the
     * non-free branch of setButtonState.
     */
    @BindView(R.id.tv_rest_count)
    TextView tvRestCount;
    @BindView(R.id.cv_service)
    CardView cvService;
    @BindView(R.id.rl_media)
    RelativeLayout rlMedia;
    @BindView(R.id.tv_doctor_online_status)
    TextView tvDoctorOnlineStatus;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * COVID consult row. It becomes the default selection only when neither picture nor media
     * consult is available.
     */
    @BindView(R.id.iv_col_inquiry)
    ImageView ivColInquiry;
    @BindView(R.id.rl_col_inquiry)
    RelativeLayout rlColInquiry;
    @BindView(R.id.tv_col_inquiry_price)
    TextView tvColInquiryPrice;
    @BindView(R.id.tv_label_col_inquiry)
    TextView tvLabelColInquiry;
    /**
     * Refund hint under the service intro. setupClinicBtn shows it for picture and media and hides
     * it for the COVID consult.
     */
    @BindView(R.id.tv_return_hint)
    TextView tvReturnHint;
    @BindView(R.id.tv_clinic_intro)
    TextView tvClinicIntro;
    @BindView(R.id.vg_clinic)
    LinearLayout vgClinic;
    /**
     * Struck-through original price, shown when the picture consult is free or uses activity
     * pricing.
     */
    @BindView(R.id.tv_picture_original_price)
    TextView tvPictureOriginalPrice;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.card_doctor_info)
    View cardDoctorInfo;
    @BindView(R.id.coupon_tip1)
    TextView couponTip1;
    @BindView(R.id.coupon_tip2)
    TextView couponTip2;
    /**
     * Read from the intent with default 0. It is used for the detail request and the retry button,
     * and it is forwarded to every screen started here.
     */
    private long doctorId;
    /**
     * Both keep the default 0 when the intent carries no extra, since initData passes the current
     * field value as the default.
     */
    private long patientId;
    private int orderSource;
    /**
     * Selected service: 1 picture, 2 media, 3 COVID consult. It stays 0 until setupClinicBtn runs,
     * and the start button does nothing while it is 0.
     */
    private int mClinicType;
    /**
     * Holds the not-found or network-error page, shown in place of scrollView. setDoctorDetail
     * empties and hides it.
     */
    @BindView(R.id.fl_state_page_container)
    FrameLayout flStatePageContainer;
    /**
     * Adapter for the comment list. Its data is replaced only when the detail carries a non-empty
     * comment list.
     */
    private BaseQuickAdapter<ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean, BaseViewHolder> commentAdapter;
    private int showType;
    @BindView(R.id.iv_audit)
    ImageView ivAudit;
    /**
     * Forwarded unchanged to OnlineConsultApplyActivity. Its default is false when the extra is
     * absent.
     */
    private boolean isRapidConsult;
    /**
     * -1 means no coupon id came in. setButtonState shows the remaining-free count only in that
     * case, and the value is forwarded to the apply screen.
     */
    private int couponId = -1;
    /**
     * Null until setDoctorDetail runs. setupClinicBtn, the start-button checks, pictureConsult and
     * mediaConsult all dereference it.
     */
    ResDoctorDetailBean.DataBean doctorDetail;
    /**
     * The value 2 selects activity pricing, which shows the picture consult at ￥0.00. Every price
     * path first resets this field to noActiveType when doctorDetail.isIs_quick_active() is false.
     */
    private int mActiveType = 1;
    /**
     * The normal-pricing value. It is the reset target for mActiveType and is the only activity
     * type mediaConsult sends.
     */
    private int noActiveType = 1;

    @Override
    protected void configureStatusBar() {
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_1EBEA0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Content and the service card stay hidden until data arrives. setDoctorDetail shows
        // scrollView and setButtonState shows cvService.
        scrollView.setVisibility(View.GONE);
        cvService.setVisibility(View.GONE);
        // One-shot listener: on the first window focus change it scrolls the page to the top, then
        // removes itself so later focus changes keep the user's scroll position.
        cardDoctorInfo.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                scrollView.scrollTo(0, 0);
                cardDoctorInfo.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the comment list scrolls with the outer NestedScrollView
        // instead of consuming the gesture itself.
        rvComments.setNestedScrollingEnabled(false);
        (commentAdapter = new BaseQuickAdapter<ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean, BaseViewHolder>(R.layout.item_doctor_comment, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean item) {
                // Binds patient name, comment text, reformatted comment time and service type
                // label for one comment row.
                helper.setText(R.id.tv_name, item.getPatient_name())
                        .setText(R.id.tv_comment, item.getContent())
                        .setText(R.id.tv_comment_time, FormatTimeUtil.reFormatDispDateTime(item.getComment_time()))
                        .setText(R.id.tv_service_type, item.getMarking_order_type_show());
                // Loads the commenter's avatar cropped to a circle into the row's own
                // iv_head_icon, not the activity's header view.
                Glide.with(DoctorDetailActivity.this)
                        .load(item.getAvatar_url())
                        .transform(new CircleImageTransformer(DoctorDetailActivity.this))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                String mark = item.getMark();
                BaseRatingBar ratingBar = helper.itemView.findViewById(R.id.simpleRatingBar);
                // The per-row rating bar is display-only, so it is kept from taking focus.
                ratingBar.setFocusable(false);
                // Any mark that Float.parseFloat cannot parse clears the rating bar to no stars
                // instead of failing the bind.
                try {
                    ratingBar.setRating(Float.parseFloat(mark));
                } catch (Exception e) {
                    e.printStackTrace();
                    ratingBar.setRating(0);
                }
            }
        }).setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_no_comment, null, false));
        // Footer under the list. Its "view more" link opens DoctorEvaluationActivity with the
        // current doctor and patient ids.
        View view = getLayoutInflater().inflate(R.layout.footerview_view_more, null, false);
        view.findViewById(R.id.tv_view_more).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DoctorEvaluationActivity.class);
            intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
            intent.putExtra(EXTRA_PATIENT_ID, patientId);
            startActivity(intent);
        });
        commentAdapter.setFooterView(view);
        rvComments.setAdapter(commentAdapter);

    }

    @Override
    protected DoctorDetailContract.Presenter createPresenter() {
        return new DoctorDetailPresenter();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // The remaining extras default to the fields' current values, so missing extras leave
        // patientId and orderSource at 0, couponId at -1 and isRapidConsult false.
        doctorId = intent.getLongExtra(EXTRA_DOCTOR_ID, 0);
        patientId = intent.getLongExtra(EXTRA_PATIENT_ID, patientId);
        orderSource = intent.getIntExtra(EXTRA_ORDER_SOURCE, orderSource);
        couponId = intent.getIntExtra(EXTRA_ORDER_COUPON_ID, couponId);
        isRapidConsult = intent.getBooleanExtra(EXTRA_ORDER_RAPID, isRapidConsult);
        // The request is made only after every extra is read. The presenter reports back through
        // setDoctorDetail, showDoctorNotFoundErr or showNetworkErr.
        mPresenter.getDoctorDetailById(doctorId);
    }

    /**
     * Marks one service row as selected, stores its type in mClinicType, and sets the intro text,
     * refund hint and button label with price. The row's service must be in doctorDetail's
     * services: setButtonState calls this only after finding that service on, and rows for
     * services that are off are disabled, so their clicks do not arrive.
     */
    private void setupClinicBtn(int clickViewId) {
        switch (clickViewId) {
            case R.id.rl_media:
                rlPicture.setSelected(false);
                rlMedia.setSelected(true);
                rlColInquiry.setSelected(false);
                // Type 2 makes the start button call mediaConsult.
                mClinicType = 2;
                tvClinicIntro.setText("预约时间与医生进行视频、即时语音沟通\n到达预约时间，医生根据情况与您视频语音沟通交流");
                tvReturnHint.setVisibility(View.VISIBLE);
                tvReturnHint.setText("视频或语音未接通可申请退款");

                ResDoctorDetailBean.DataBean.ServicesBean mediaService = findService(doctorDetail.getServices(), Mapping.ServiceType.VIDEO_DIAGNOSE);
                btnStartClinic.setText("视语问诊 ￥" + mediaService.getPrice());
                break;
            case R.id.rl_picture:
                rlPicture.setSelected(true);
                rlMedia.setSelected(false);
                rlColInquiry.setSelected(false);
                // Type 1 makes the start button call pictureConsult, after the prescription check.
                mClinicType = 1;
                tvClinicIntro.setText("使用文字、图片、拍摄视频、语音与医生线上沟通\n" +
                        "医生接诊后24小时内可不限次数交流");
                tvReturnHint.setVisibility(View.VISIBLE);
                tvReturnHint.setText("医生24小时未接诊，自动退款");
                ResDoctorDetailBean.DataBean.ServicesBean pictureService = findService(doctorDetail.getServices(), Mapping.ServiceType.TEXT_DIAGNOSE);
                // 如果没有在活动期间, 强制走正常价格
                if (!doctorDetail.isIs_quick_active()) {
                    // Resetting here keeps the label consistent with setButtonState if the
                    // activity period flag is off.
                    mActiveType = noActiveType;
                }
                // Label choice: activity type 2 gives "图文问诊 ￥0.00". Otherwise a free inquiry uses
                // its own price, and if there is no free inquiry the service price is used. For
                // example, a service price of 30 with no free inquiry gives "图文问诊 ￥30".
                if (mActiveType == 2) {
                    btnStartClinic.setText("图文问诊 ￥0.00");
                } else {
                    if (doctorDetail.getFree_inquiry_info() != null && doctorDetail.getFree_inquiry_info().isIs_free_inquiry()) {
                        // 免费
                        btnStartClinic.setText("图文问诊 ￥" + doctorDetail.getFree_inquiry_info().getPrice());
                    } else {
                        btnStartClinic.setText("图文问诊 ￥" + pictureService.getPrice());
                    }
                }
                break;
            case R.id.rl_col_inquiry:
                rlPicture.setSelected(false);
                rlMedia.setSelected(false);
                rlColInquiry.setSelected(true);
                // Type 3 makes the start button open CovInquiryApplyActivity.
                mClinicType = 3;
                tvClinicIntro.setText("疫情期间，提供新冠专项咨询");
                // The COVID consult has no refund hint, so the line is hidden rather than left
                // with the previous service's text.
                tvReturnHint.setVisibility(View.GONE);

                ResDoctorDetailBean.DataBean.ServicesBean colInquiryService = findService(doctorDetail.getServices(), Mapping.ServiceType.COL_INQUIRY);
                btnStartClinic.setText("新冠咨询 ￥" + colInquiryService.getPrice());
                break;
            default:
                break;
        }
    }

    /**
     * Single click handler for back, the three selectable service rows, the start button, the
     * follow label and the chronic row.
     */
    @OnClick({R.id.iv_back, R.id.rl_picture, R.id.rl_col_inquiry, R.id.rl_media, R.id.btn_start_clinic,
            R.id.tv_doctor_concern, R.id.rl_chronic_disease})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_picture:
            case R.id.rl_col_inquiry:
            case R.id.rl_media:
                // Selecting a row only changes the selection and the button label. Nothing
                // launches until btn_start_clinic is tapped.
                setupClinicBtn(view.getId());
                break;
            case R.id.btn_start_clinic:
                // Dispatches on the service last chosen in setupClinicBtn. A value of 0, meaning
                // nothing selected yet, falls through to default and does nothing.
                switch (mClinicType) {
                    case 1:
                        // 判断是否允开具处方
                        // 不允许开具处方
                        if (!doctorDetail.isIs_rp_permit()) {
                            // Confirm dialog for doctors who cannot prescribe. Only its right
                            // button continues to pictureConsult, and cancelling just closes it.
                            new DialogConfirm.Builder()
                                    .content("该医生只可进行线上咨询，不可为您提供开具用药处方服务，请确认是否继续问诊？")
                                    .positiveMenuText("问诊")
                                    .negativeMenuText("取消")
                                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                                        @Override
                                        public void buttonRight(View view) {
                                            super.buttonRight(view);
                                            pictureConsult();
                                        }
                                    })
                                    .build()
                                    .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                            // Returning here means the consult starts only from the dialog
                            // callback, never immediately as well.
                            return;
                        }
                        // 允许开具处方
                        pictureConsult();
                        break;
                    case 2:
                        // Same prescription check as the picture consult, continuing to
                        // mediaConsult on confirm.
                        if (!doctorDetail.isIs_rp_permit()) {
                            new DialogConfirm.Builder()
                                    .content("该医生只可进行线上咨询，不可为您提供开具用药处方服务，请确认是否继续问诊？")
                                    .positiveMenuText("问诊")
                                    .negativeMenuText("取消")
                                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                                        @Override
                                        public void buttonRight(View view) {
                                            super.buttonRight(view);
                                            mediaConsult();
                                        }
                                    })
                                    .build()
                                    .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                            return;
                        }
                        mediaConsult();
                        break;
                    case 3:
                        // The COVID consult skips the prescription check and passes only the
                        // doctor id.
                        Intent intent = new Intent(getActivity(), CovInquiryApplyActivity.class);
                        intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_doctor_concern:
                // The label is not changed here. It is updated when the presenter reports back
                // through showConcernResult or showCancelConcernResult.
                mPresenter.concern();
                break;
            case R.id.rl_chronic_disease:
                // Chronic prescription application with doctor, order source, patient and a false
                // free flag. It does not depend on mClinicType.
                Intent chronicIntent = new Intent(getActivity(),ChronicApplyActivity.class);
                chronicIntent.putExtra(EXTRA_DOCTOR_ID,doctorId);
                chronicIntent.putExtra(EXTRA_ORDER_SOURCE, orderSource);
                chronicIntent.putExtra(EXTRA_PATIENT_ID, patientId);
                chronicIntent.putExtra("extra_order_free",false);
                startActivity(chronicIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the apply screen for a picture consult. It reads name and department from doctorDetail
     * and sends mActiveType, so activity pricing carries over to the order.
     */
    private void pictureConsult() {
        Intent intent = new Intent(getActivity(), OnlineConsultApplyActivity.class);
        intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
        intent.putExtra(EXTRA_ORDER_SOURCE, orderSource);
        intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
        intent.putExtra(EXTRA_DOCTOR_NAME, doctorDetail.getDoctor_name());
        intent.putExtra("extra_doctor_department_name", doctorDetail.getClinical_department_show());
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra("extra_order_free", false);
        intent.putExtra(EXTRA_ORDER_RAPID, isRapidConsult);
        intent.putExtra(EXTRA_ORDER_COUPON_ID, couponId);
        intent.putExtra(ACTIVE_TYPE, mActiveType);
        startActivity(intent);
    }

    /**
     * Opens the apply screen for a video/voice consult with the same extras as pictureConsult,
     * except that it sends noActiveType, so a media order never carries the activity type.
     */
    private void mediaConsult() {
        Intent intent = new Intent(getActivity(), OnlineConsultApplyActivity.class);
        intent.putExtra("extra_consult_type", Mapping.ConsultMethod.MEDIA.getCode());
        intent.putExtra(EXTRA_ORDER_SOURCE, orderSource);
        intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
        intent.putExtra(EXTRA_DOCTOR_NAME, doctorDetail.getDoctor_name());
        intent.putExtra("extra_doctor_department_name", doctorDetail.getClinical_department_show());
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra("extra_order_free", false);
        intent.putExtra(EXTRA_ORDER_COUPON_ID, couponId);
        intent.putExtra(EXTRA_ORDER_RAPID, isRapidConsult);
        intent.putExtra(ACTIVE_TYPE, noActiveType);
        startActivity(intent);
    }

    @Override
    public void setDoctorDetail(ResDoctorDetailBean.DataBean detail) {
        // A null name becomes "", so the title reads "医生诊室" rather than starting with "null".
        String name = detail.getDoctor_name() == null ? "" : detail.getDoctor_name();
        setTitleText(name + "医生诊室");
        // Clears any error page left by an earlier failed load or a retry before showing the
        // content.
        flStatePageContainer.removeAllViews();
        flStatePageContainer.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // Assigned before the fillers run, because setDoctorInfo and setButtonState read the
        // doctorDetail field, not only the parameter.
        doctorDetail = detail;
        setDoctorInfo(detail);
        setStatistic(detail);
        // Runs after setDoctorInfo. Both may reset mActiveType, and setButtonState also picks the
        // default service.
        setButtonState(detail);
        setComment(detail);
    }

    /**
     * With statistics null, the four count views keep whatever text the layout gives them. The ""
     * + prefix turns each count into a string.
     */
    private void setStatistic(ResDoctorDetailBean.DataBean detail) {
        ResDoctorDetailBean.DataBean.StatisticsBean statistics = detail.getStatistics();
        if (statistics != null) {
            tvMediaCount.setText("" + statistics.getVideo_count());
            tvPictureCount.setText("" + statistics.getText_count());
            tvRegisterCount.setText("" + statistics.getRegistered_count());
            tvChronicDiseaseCount.setText("" + statistics.getChronicrp_count());
        }
    }

    /**
     * Fills the header: circular portrait falling back to pic_doctor, optional medal, activity
     * icon, text fields, description and follow label.
     */
    private void setDoctorInfo(ResDoctorDetailBean.DataBean detail) {
        Glide.with(getActivity())
                .load(detail.getPortrait())
                .placeholder(R.mipmap.pic_doctor)
                .error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(getActivity()))
                .into(ivHeadIcon);

        // The medal is loaded only for a non-empty URL. Otherwise ivMedal keeps the layout's
        // content.
        if (!TextUtils.isEmpty(detail.getMedal_url())) {
            Glide.with(this)
                    .load(detail.getMedal_url())
                    .into(ivMedal);
        }
        // 如果没有在活动期间, 强制走正常价格
        if (!doctorDetail.isIs_quick_active()) {
            mActiveType = noActiveType;
        }
        // Both branches hide the online status. The activity branch also hides the COVID consult
        // row and shows the activity icon.
        if (mActiveType == 1) {
            tvDoctorOnlineStatus.setVisibility(View.GONE);
        } else {
            tvDoctorOnlineStatus.setVisibility(View.GONE);
            rlColInquiry.setVisibility(View.GONE);
            ivActivity.setVisibility(View.VISIBLE);
        }

        tvDoctorName.setText(detail.getDoctor_name());
        // Shows "hospital department" with "无" for either empty part. For example, an empty
        // hospital and a department of "内科" give "无 内科".
        tvHospitalName.setText(
                (TextUtils.isEmpty(detail.getHospital_name()) ? "无" : detail.getHospital_name()) + " " +
                        (TextUtils.isEmpty(detail.getClinical_department_show()) ? "无" : detail.getClinical_department_show())
        );
        tvLanguage.setText("语言：" + (TextUtils.isEmpty(detail.getLanguage()) ? "无" : detail.getLanguage()));
        tvDoctorTitle.setText(TextUtils.isEmpty(detail.getTitle_show()) ? "无" : detail.getTitle_show());

        String doctorIntro = (TextUtils.isEmpty(detail.getDescription()) ? "无" : detail.getDescription());
        String doctorGood = (TextUtils.isEmpty(detail.getBe_adapt_at()) ? "无" : detail.getBe_adapt_at());
        // The ExpandableTextView receives intro and specialty in one string, each defaulting to
        // "无" when empty.
        tvDoctorDesc.setContent("【介绍】 " + doctorIntro + "\n【擅长】 " + doctorGood);

        showConcernLabel(detail.isIs_focus());

        // The audit icon is shown for every loaded doctor.
        ivAudit.setVisibility(View.VISIBLE);
    }

    /**
     * Only a non-empty comment list shows the rating bar and total score, adds a divider and
     * replaces the adapter data. Otherwise the adapter keeps its empty view.
     */
    private void setComment(ResDoctorDetailBean.DataBean detail) {
        ResDoctorDetailBean.DataBean.CommentDataBean commentData = detail.getComment_data();
        if (commentData != null) {
            List<ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean> commentList = commentData.getComment_list();
            if (commentList != null && commentList.size() > 0) {
                simpleRatingBar.setVisibility(View.VISIBLE);
                tvTotalScore.setVisibility(View.VISIBLE);
                // The average score goes to the bar as a float and to setScore as text. For
                // example, 4.5 shows four and a half stars and "4.5 分".
                simpleRatingBar.setRating((float) commentData.getAva_score());
                setScore(commentData.getAva_score() + "");
                RecyclerViewVerticalDivider rvd = new RecyclerViewVerticalDivider(this);
                rvd.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_gray_divider));
                rvComments.addItemDecoration(rvd);
                commentAdapter.replaceData(commentList);
            }
        }
    }

    /**
     * Configures the picture, media, chronic and COVID consult rows from the service list. The
     * default selection goes to the first available of picture, media and COVID consult.
     */
    private void setButtonState(ResDoctorDetailBean.DataBean detail) {
        cvService.setVisibility(View.VISIBLE);

        List<ResDoctorDetailBean.DataBean.ServicesBean> services = detail.getServices();
        ResDoctorDetailBean.DataBean.ServicesBean pictureService = findService(services, Mapping.ServiceType.TEXT_DIAGNOSE);
        // pictureOn and mediaOn record which earlier service took the default selection, so later
        // services do not override it.
        boolean pictureOn = false;

        if (pictureService != null && pictureService.isIs_on()) {
            ivPicture.setEnabled(true);
            rlPicture.setEnabled(true);
            tvClinicIntro.setVisibility(View.VISIBLE);
            vgClinic.setVisibility(View.VISIBLE);
            // An available picture consult is always the default selection, since it is checked
            // first.
            setupClinicBtn(rlPicture.getId());
            tvLabelPicture.setTextColor(ContextCompat.getColor(this, R.color.color_161616));
            // 如果没有在活动期间, 强制走正常价格
            if (!doctorDetail.isIs_quick_active()) {
                mActiveType = noActiveType;
            }
            // Activity pricing shows ￥0.00 with the service price struck through beside it. Normal
            // pricing shows the service price in bold at 15sp.
            if (mActiveType == 2) {
                tvPicturePrice.setTextColor(ContextCompat.getColor(this, R.color.color_FF736E));
                tvPicturePrice.setText("￥0.00");
                tvPictureOriginalPrice.setVisibility(View.VISIBLE);
                tvPictureOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPictureOriginalPrice.setText("￥" + pictureService.getPrice());

            } else {
                tvPicturePrice.setTextColor(ContextCompat.getColor(this, R.color.color_FF736E));
                tvPicturePrice.setText("￥" + pictureService.getPrice());
                tvPicturePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvPicturePrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // Price text gets a 10dp top margin. The smaller "暂未开通" text below uses 12dp.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPicturePrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 10);
            tvPicturePrice.setLayoutParams(params);
            pictureOn = true;
        } else {
            // An unavailable picture consult is disabled and greyed, so its row no longer delivers
            // clicks to onViewClicked.
            ivPicture.setEnabled(false);
            rlPicture.setEnabled(false);
            tvLabelPicture.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            tvPicturePrice.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            tvPicturePrice.setText("暂未开通");
            tvPicturePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvPicturePrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPicturePrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 12);
            tvPicturePrice.setLayoutParams(params);
        }
        // 处理免费问诊
        if (pictureService != null && pictureService.isIs_on() &&
                detail.getFree_inquiry_info() != null && detail.getFree_inquiry_info().isIs_free_inquiry()) {
            // 如果没有在活动期间, 强制走正常价格
            if (!doctorDetail.isIs_quick_active()) {
                mActiveType = noActiveType;
            }
            // Free-inquiry branch: activity type 2 hides the remaining count. Otherwise it shows
            // the free icon and the struck original price, and shows the count only without a
            // coupon.
            if (mActiveType == 2) {
                tvRestCount.setVisibility(View.GONE);

            } else {
                // 说明免费了
                ivPicture.setImageResource(R.mipmap.icon_graphic_free_clinic);
                // Only a missing coupon id (-1) makes the remaining count visible. With a coupon
                // the view keeps its current visibility.
                if (couponId == -1) {
                    tvRestCount.setVisibility(View.VISIBLE);
                }
                tvPictureOriginalPrice.setVisibility(View.VISIBLE);
                tvPictureOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A remaining count of 3, for example, reads "剩3名".
                tvRestCount.setText("剩" + detail.getFree_inquiry_info().getRemaining_free_times() + "名");
            }
            // Overwrites the price set above in both activity and normal branches: the free price
            // becomes the main price and the service price the struck original. For example, a
            // free price of 0 and a service price of 30 show "￥0" and a struck "￥30".
            if (pictureService != null) {
                tvPicturePrice.setText("￥" + detail.getFree_inquiry_info().getPrice());
                tvPictureOriginalPrice.setText("￥" + pictureService.getPrice());
            }
        } else {
            // Not a free inquiry: the regular selector icon is used and the remaining count is
            // hidden. Only activity type 2 keeps the struck original price.
            ivPicture.setImageResource(R.drawable.selector_consult_picture);
            tvRestCount.setVisibility(View.GONE);
            // 如果没有在活动期间, 强制走正常价格
            if (!doctorDetail.isIs_quick_active()) {
                mActiveType = noActiveType;
            }
            if (mActiveType == 2) {
                tvPictureOriginalPrice.setVisibility(View.VISIBLE);
                tvPictureOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPictureOriginalPrice.setText("￥" + pictureService.getPrice());

            } else {
                tvPictureOriginalPrice.setVisibility(View.GONE);
            }
        }

        // The media price text depends only on the service being on. Whether the row is enabled is
        // decided separately below, because that also depends on online status.
        ResDoctorDetailBean.DataBean.ServicesBean mediaService = findService(services, Mapping.ServiceType.VIDEO_DIAGNOSE);
        if (mediaService != null && mediaService.isIs_on()) {
            tvMediaPrice.setText("￥" + mediaService.getPrice());
            tvMediaPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvMediaPrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMediaPrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 10);
            tvMediaPrice.setLayoutParams(params);
        } else {
            tvMediaPrice.setText("暂未开通");
            tvMediaPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvMediaPrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMediaPrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 12);
            tvMediaPrice.setLayoutParams(params);
        }
        boolean mediaOn = false;
        // 医生开通视频并且（不从附近门诊跳转来 或者 虽然是附近门诊跳转过来但是线上）
        if (mediaService != null && mediaService.isIs_on() &&
                (orderSource != Mapping.OrderSource.NORMAL_CLINIC.getCode() ||
                        detail.getStatus() != Mapping.DoctorOnlineStatus.OFFLINE.getCode())) {
            // Reached when video is on and either the order did not come from NORMAL_CLINIC or the
            // doctor is not OFFLINE. For example, from a nearby-clinic entry with the doctor
            // offline, the row stays greyed even though its price shows.
            ivMedia.setEnabled(true);
            rlMedia.setEnabled(true);
            // Media is the default selection only when the picture consult did not take it.
            if (!pictureOn) {
                setupClinicBtn(rlMedia.getId());
                tvClinicIntro.setVisibility(View.VISIBLE);
                vgClinic.setVisibility(View.VISIBLE);
            }
            tvLabelMedia.setTextColor(ContextCompat.getColor(this, R.color.color_161616));
            tvMediaPrice.setTextColor(ContextCompat.getColor(this, R.color.color_FF736E));
            mediaOn = true;
        } else {
            ivMedia.setEnabled(false);
            rlMedia.setEnabled(false);
            tvLabelMedia.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            tvMediaPrice.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
        }
        // The chronic row does not take part in the default selection. When on, its price shows in
        // bold, and when off, it is disabled and greyed.
        ResDoctorDetailBean.DataBean.ServicesBean chronicService = findService(services, Mapping.ServiceType.CHRONIC_PRESCRIPTION);
        if (chronicService != null && chronicService.isIs_on()) {
            ivChronicDisease.setEnabled(true);
            rlChronicDisease.setEnabled(true);
            tvLabelChronicDisease.setTextColor(ContextCompat.getColor(this,R.color.color_161616));
            tvChronicDiseasePrice.setTextColor(ContextCompat.getColor(this,R.color.color_FF736E));
            tvChronicDiseasePrice.setText("￥"+chronicService.getPrice());
            tvChronicDiseasePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvChronicDiseasePrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvChronicDiseasePrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 10);
            tvChronicDiseasePrice.setLayoutParams(params);
        } else {
            ivChronicDisease.setEnabled(false);
            rlChronicDisease.setEnabled(false);
            tvLabelChronicDisease.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            tvChronicDiseasePrice.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            tvChronicDiseasePrice.setText("暂未开通");
            tvChronicDiseasePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvChronicDiseasePrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvChronicDiseasePrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 12);
            tvChronicDiseasePrice.setLayoutParams(params);
        }
        // 新冠专项有权并且没下线
        ResDoctorDetailBean.DataBean.ServicesBean colInquiryService = findService(services, Mapping.ServiceType.COL_INQUIRY);

        // As with media, the COVID consult price text depends only on the service being on.
        if (colInquiryService != null && colInquiryService.isIs_on()) {
            tvColInquiryPrice.setText("￥" + colInquiryService.getPrice());
            tvColInquiryPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvColInquiryPrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvColInquiryPrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 10);
            tvColInquiryPrice.setLayoutParams(params);
        } else {
            tvColInquiryPrice.setText("暂未开通");
            tvColInquiryPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvColInquiryPrice.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvColInquiryPrice.getLayoutParams();
            params.topMargin = DeviceUtil.dip2px(this, 12);
            tvColInquiryPrice.setLayoutParams(params);
        }
        // The COVID consult is enabled only when on and the doctor is not OFFLINE, whatever the
        // order source. It becomes the default only when neither picture nor media did.
        if (colInquiryService != null && colInquiryService.isIs_on() &&
                detail.getStatus() != Mapping.DoctorOnlineStatus.OFFLINE.getCode()) {
            ivColInquiry.setEnabled(true);
            rlColInquiry.setEnabled(true);
            // 如果图文问诊、视频视频两个项目均没开通
            if (!pictureOn && !mediaOn) {
                setupClinicBtn(rlColInquiry.getId());
                tvClinicIntro.setVisibility(View.VISIBLE);
                vgClinic.setVisibility(View.VISIBLE);
            }
            tvLabelColInquiry.setTextColor(ContextCompat.getColor(this, R.color.color_161616));
            tvColInquiryPrice.setTextColor(ContextCompat.getColor(this, R.color.color_FF736E));
        } else {
            ivColInquiry.setEnabled(false);
            rlColInquiry.setEnabled(false);
            tvLabelColInquiry.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            tvColInquiryPrice.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
        }

    }

    /**
     * Linear search by service code. It returns the first match, so duplicates after it are
     * ignored, and it returns null for a null or empty list or when no code matches.
     */
    private ResDoctorDetailBean.DataBean.ServicesBean findService(List<ResDoctorDetailBean.DataBean.ServicesBean> services, Mapping.ServiceType service) {
        if (services != null && services.size() > 0) {
            for (ResDoctorDetailBean.DataBean.ServicesBean bean : services) {
                if (bean.getService() == service.getCode()) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Followed doctors get a grey "已关注" on the un-concern background. Otherwise the label shows a
     * white "+关注" on the concern background.
     */
    private void showConcernLabel(boolean isFocus) {
        if (isFocus) {
            tvDoctorConcern.setText("已关注");
            tvDoctorConcern.setBackgroundResource(R.drawable.shape_btn_un_concern);
            tvDoctorConcern.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
        } else {
            tvDoctorConcern.setText("+关注");
            tvDoctorConcern.setBackgroundResource(R.drawable.shape_btn_concern);
            tvDoctorConcern.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void showConcernResult() {
        // Sets the followed label, then shows an alert that cannot be dismissed by tapping
        // outside, pointing to where followed doctors are listed.
        showConcernLabel(true);
        new DialogAlert.Builder()
                .title("关注成功")
                .content("您可在“我的”-“关注医生”里查看已关注的医生")
                .confirmMenuText("我知道了")
                .outsideCancelable(false)
                .build()
                .show(getSupportFragmentManager(), DialogAlert.class.getSimpleName());
    }

    @Override
    public void showCancelConcernResult() {
        // Resets the label to "+关注" and confirms the unfollow with a toast instead of a dialog.
        showConcernLabel(false);
        showToast("取消关注成功");
    }

    @Override
    public void showDoctorNotFoundErr() {
        // Hides the content and puts an empty-state page in the container, saying the account is
        // closed or disabled. No retry is offered.
        scrollView.setVisibility(View.GONE);
        flStatePageContainer.removeAllViews();
        flStatePageContainer.setVisibility(View.VISIBLE);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        ivIcon.setImageResource(R.mipmap.icon_nodata_doctor);
        tvDesc.setText("该医生账号已注销或已被禁用");
        flStatePageContainer.addView(view);
    }

    @Override
    public void showNetworkErr() {
        // Hides the content and shows the network error page. Its retry button repeats the request
        // for the same doctorId, and a successful answer clears this page in setDoctorDetail.
        scrollView.setVisibility(View.GONE);
        flStatePageContainer.removeAllViews();
        flStatePageContainer.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            mPresenter.getDoctorDetailById(doctorId);
        });
        flStatePageContainer.addView(view);
    }

    @Override
    public void showTag() {
        // Shows the activity icon and hides the remaining free count.
        ivActivity.setVisibility(View.VISIBLE);
        tvRestCount.setVisibility(View.GONE);
    }

    /**
     * Colours the score by its integer part: 0 gives grey, anything else gives gold, and
     * unparseable text also gives gold. For example, "0.8" truncates to 0 and is grey, while "4.5"
     * is gold. The appended " 分" is grey at 70% size, and its span range 0 to 2 covers both the
     * space and 分.
     */
    private void setScore(String score) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        SpannableString numberSpan = new SpannableString(score);
        try {
            if ((int) Float.parseFloat(score) == 0) {
                numberSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_545454)), 0, numberSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                numberSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F5B902)), 0, numberSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            numberSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F5B902)), 0, numberSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanBuilder.append(numberSpan);
        SpannableString measureSpan = new SpannableString(" 分");
        measureSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_545454)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        measureSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(measureSpan);
        tvTotalScore.setText(spanBuilder);
    }

    // 自定义跳转
    public static void toFlutterPage(String doctorName, long doctorId) {
        // Opens the "doctorInfoPage" Flutter route with doctor id and name. The double-brace map
        // is an anonymous HashMap subclass whose initializer fills it and also logs the id.
        FlutterJumpUtil.nativeJumpToFlutter("doctorInfoPage", new HashMap<String, Object>() {{
            put(EXTRA_DOCTOR_ID, doctorId);
            Log.e("toFlutterPage", doctorId + "-------->");
            put(EXTRA_DOCTOR_NAME, doctorName);
        }});
    }

    // 自定义跳转
    public static void toFlutterPage(String doctorName, int doctorId) {
        // Same route for an int id, which is boxed as Integer rather than Long under the same key.
        FlutterJumpUtil.nativeJumpToFlutter("doctorInfoPage", new HashMap<String, Object>() {{
            put(EXTRA_DOCTOR_ID, doctorId);
            put(EXTRA_DOCTOR_NAME, doctorName);
        }});
    }

    // 自定义跳转
    public static void toFlutterPage(HashMap<String, Object> data) {
        // Passes a caller-built map unchanged, so the caller supplies every key the route needs.
        FlutterJumpUtil.nativeJumpToFlutter("doctorInfoPage", data);
    }
}
