/*
 * Shows one order's details, fetched by an id taken from the launching intent. initData reads the
 * id and asks the presenter to load it. The presenter answers through setDetailData, which fills
 * every section, hides sections whose data is absent and picks the action buttons by status, or
 * through showErrorView. Clicks go through onViewClicked, which dispatches on view id and, for the
 * two action buttons, on their current label text. orderId and the last loaded mData are kept for
 * retries, the reload after payment and the payment launch.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.netease.nim.uikit.common.media.imagepicker.image.GlideRoundTransform;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResChronicDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.order.contract.ChronicOrderDetailContract;
import com.zennerix.internet_hospital_patient.order.presenter.ChronicOrderDetailPresenter;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc   : 慢病续方订单详情页
 * </pre>
 */
public class ChronicOrderDetailActivity extends MVPActivityImpl<ChronicOrderDetailContract.Presenter> implements ChronicOrderDetailContract.View, View.OnClickListener {

    /**
     * Intent key for the order id, read with getIntExtra; a missing or non-positive value closes
     * the page at once.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    Button btnBottom;
    Button btnTop;
    ViewGroup contentView;
    ViewGroup errorView;
    ImageView ivDoctorHeadIcon;
    ImageView ivStatus;
    LinearLayout llDiseaseDescription;
    LinearLayout llHistoryDisease;
    LinearLayout llPhotos;
    LinearLayout llRefundReason;
    LinearLayout llRefuseReason;
    RelativeLayout rlFinishTime;
    RelativeLayout rlPayTime;
    RecyclerView rvPhotos;
    TextView tvDiseaseDescription;
    TextView tvDoctorDesc;
    TextView tvHistoryDisease;
    TextView tvDoctorName;
    TextView tvDoctorTitle;
    TextView tvOrderFinishTime;
    TextView tvOrderMoney;
    TextView tvOrderNumber;
    TextView tvOrderPayTime;
    TextView tvOrderTime;
    TextView tvOrderType;
    TextView tvPatientAgeGender;
    TextView tvPatientIdCardNo;
    TextView tvPatientName;
    TextView tvRefundReason;
    TextView tvRefuseReason;
    TextView tvStatus;
    TextView tvDiagnose;
    TextView tvDiagnoseTime;
    LinearLayout llMedicalRecord;
    ConstraintLayout ctlMedicalRecord;


    TextView tvPlatformPrescriptionDiagnose;
    TextView tvPlatformPrescriptionDiagnoseTime;
    LinearLayout llPlatformPrescription;
    ConstraintLayout ctlPrescriptionInfo;

    LinearLayout llPrescriptionList;

    TextView tvLabelDiagnose;
    TextView tvLabelDiagnoseTime;
    TextView tvLabelPlatformPrescriptionDiagnose;
    TextView tvLabelPlatformPrescriptionDiagnoseTime;
    TextView tvLabelOrderTime;
    TextView tvLabelOrderMoney;
    TextView tvLabelOrderNumber;
    TextView tvLabelOrderPayTime;
    TextView tvLabelOrderType;

    /**
     * Read-only grid of the order's attached pictures, filled by replaceData in setDetailData.
     */
    private BaseQuickAdapter<ImageItem, BaseViewHolder> photosAdapter;
    /**
     * Set once in initData and reused by the retry button and by the reload after a successful
     * payment.
     */
    private int orderId;
    /**
     * Latest detail from the presenter; stays null until the first setDetailData, and jumpToPay
     * does nothing while it is null.
     */
    private ResChronicDetailBean.DataBean mData;

    @Override
    protected ChronicOrderDetailContract.Presenter createPresenter() {
        return new ChronicOrderDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("订单详情");
        // Starts with no data; items are path-only ImageItems built in setDetailData.
        photosAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_grid_photo, null) {
            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                // Center-crops each picture, then rounds its corners with radius 10, and uses the
                // same placeholder for loading and failure.
                Glide.with(ChronicOrderDetailActivity.this)
                        .load(item.path)
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop(), new GlideRoundTransform(10))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
                // Hides the per-item delete icon so the grid stays read-only.
                helper.setGone(R.id.iv_delete, false);
            }
        };
        // Opens a read-only preview of the whole picture list, starting at the tapped position i.
        photosAdapter.setOnItemClickListener((basequickadapter, view, i) ->
        {
            // The picker is a shared singleton, so it is configured here (no cropping, Glide
            // loader) before every preview rather than once.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setCrop(false);
            imagePicker.setImageLoader(new GlideImageLoader());

            Intent intentPreview = new Intent(getActivity(), ImagePreviewActivity.class);
            // Puts a new ArrayList of the adapter's current items into the intent, together with
            // the start position and the from-items flag.
            ArrayList<ImageItem> datas = new ArrayList<>(basequickadapter.getData());
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, datas);
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, i);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            intentPreview.putExtra("extra_read_only", true);
            startToActivity(intentPreview);
        });
        // Stops the grid from handling nested scrolling so it moves with the surrounding page.
        rvPhotos.setNestedScrollingEnabled(false);
        // Three columns with 8dp gaps; the 3 here must match the GridLayoutManager span count on
        // the next line or the spacing misaligns.
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(photosAdapter);
    }

    @Override
    protected void initData(Intent savedInstanceState) {
        super.initData(savedInstanceState);
        // The parameter is the launching Intent despite its name; a missing extra gives 0, which
        // the check below rejects.
        orderId = savedInstanceState.getIntExtra(EXTRA_ORDER_ID, 0);
        // Ends the page with a toast before any request is made, so the presenter never sees an id
        // of zero or below.
        if (orderId <= 0) {
            showToast("参数错误，订单ID不能为空");
            finish();
            return;
        }
        mPresenter.loadDetailById(orderId);
    }

    @Override
    public void showErrorView() {
        // Swaps the content area for the error area; the retry button there reloads with the same
        // orderId.
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 填充页面数据
     */
    @Override
    public void setDetailData(ResChronicDetailBean.DataBean data) {
        // Kept so jumpToPay can read the order id and amount later.
        mData = data;
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // TextUtils.isEmpty covers both null and "", so the past-history row shows only when there
        // is real text.
        if (TextUtils.isEmpty(data.getPast_history())) {
            llHistoryDisease.setVisibility(View.GONE);
        } else {
            llHistoryDisease.setVisibility(View.VISIBLE);
            tvHistoryDisease.setText(data.getPast_history());
        }

        // The refund-reason row appears only for REFUNDED orders; a null or empty cause is shown
        // as "无".
        if (data.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode()) {
            llRefundReason.setVisibility(View.VISIBLE);
            tvRefundReason.setText(TextUtils.isEmpty(data.getRefund_cause()) ? "无" : data.getRefund_cause());
        } else {
            llRefundReason.setVisibility(View.GONE);
        }

        tvOrderNumber.setText(data.getOrder_no());
        tvStatus.setText(data.getStatus_show());
        // Picks the status icon; REFUNDED and CANCELED share the cancel icon, and any other status
        // code leaves the icon unchanged.
        if (data.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_payment);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_waitinglist);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_processing);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_accomplish);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.CANCELED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
        }

        tvOrderType.setText(data.getInquiry_type_show());

        tvOrderTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getCreate_time()));
        // Shows the payment value's string form followed by " 元".
        tvOrderMoney.setText(data.getPayment() + " 元");

        // Pay time and finish time rows appear only when their strings are non-empty and are
        // reformatted for display.
        if (!TextUtils.isEmpty(data.getPayment_time())) {
            rlPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getPayment_time()));
        } else {
            rlPayTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getFinish_time())) {
            rlFinishTime.setVisibility(View.VISIBLE);
            tvOrderFinishTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getFinish_time()));
        } else {
            rlFinishTime.setVisibility(View.GONE);
        }
        tvDiseaseDescription.setText(data.getContinue_prescription_reason());
        List<String> picList = data.getPicture_list();

        // Wraps each picture URL in an ImageItem that carries only its path; with no pictures the
        // whole photo section is hidden.
        if (picList != null && picList.size() > 0) {
            List<ImageItem> temp = new ArrayList<>();
            for (String pic : picList) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = pic;
                temp.add(imageItem);
            }
            photosAdapter.replaceData(temp);
        } else {
            llPhotos.setVisibility(View.GONE);
        }
        tvPatientIdCardNo.setText(data.getPatient_id_card());
        tvPatientName.setText(data.getPatient_name());
        // Gender label and age, separated by three spaces.
        tvPatientAgeGender.setText(data.getGender_show() + "   " + data.getAge());
        ResChronicDetailBean.DataBean.DoctorInfoBean doctorInfo = data.getDoctor_info();
        // Doctor avatar and text are set only when doctor info is present; otherwise those views
        // keep what they already showed.
        if (doctorInfo != null) {
            Glide.with(this).load(doctorInfo.getPortrait())
                    .placeholder(R.mipmap.pic_doctor).error(R.mipmap.pic_doctor)
                    .transform(new CircleImageTransformer(this)).into(ivDoctorHeadIcon);
            tvDoctorName.setText(doctorInfo.getDoctor_name());
            // Title and department joined by " | ", e.g. "A" and "B" give "A | B".
            tvDoctorTitle.setText(doctorInfo.getTitle() + " | " + doctorInfo.getClinical_department());
            tvDoctorDesc.setText(doctorInfo.getHospital_name());
        }

        // The record's diagnosis and time are looked up inside llMedicalRecord itself, not taken
        // from the class's same-named fields.
        if (data.getEmr_this() != null) {

            llMedicalRecord.setVisibility(View.VISIBLE);
            TextView tvDiagnose = llMedicalRecord.findViewById(R.id.tv_diagnose);
            TextView tvDiagnoseTime = llMedicalRecord.findViewById(R.id.tv_diagnose_time);
            tvDiagnose.setText(data.getEmr_this().getClinical_diagnosis());
            tvDiagnoseTime.setText(data.getEmr_this().getClinical_time());
        } else {
            llMedicalRecord.setVisibility(View.GONE);
        }

        // The platform prescription block shows the diagnosis and creation time only when that
        // object is present.
        ResChronicDetailBean.DataBean.PrescriptionRelatedBean prescriptionPlat = data.getPrescription_plat();
        if (prescriptionPlat != null) {
            llPlatformPrescription.setVisibility(View.VISIBLE);
            tvPlatformPrescriptionDiagnose.setText(prescriptionPlat.getClinical_diagnosis());
            tvPlatformPrescriptionDiagnoseTime.setText(prescriptionPlat.getCreate_time());
        } else {
            llPlatformPrescription.setVisibility(View.GONE);
        }


        List<ResChronicDetailBean.DataBean.PrescriptionThisBean> prescriptionThis = data.getPrescription_this();

        // Rebuilds the prescription list on every load; removeAllViews comes first so a reload
        // does not append duplicate rows.
        if (prescriptionThis != null && prescriptionThis.size() > 0) {
            llPrescriptionList.setVisibility(View.VISIBLE);
            llPrescriptionList.removeAllViews();

            // One dp converted to pixels once, then used as the height of every separator line.
            int height = DeviceUtil.dip2px(this, 1);
            // Each row is followed by a 1dp grey separator, the last row included, so two
            // prescriptions give four children.
            for (int i = 0; i < prescriptionThis.size(); i++) {
                View itemView = getLayoutInflater().inflate(R.layout.item_consult_result_prescription, null, false);

                View ctlPrescription = itemView.findViewById(R.id.ctl_prescription);
                // The row's list index is stored as its tag; onClick casts it back to int and
                // passes it to jumpToPrescription.
                ctlPrescription.setTag(i);
                ResChronicDetailBean.DataBean.PrescriptionThisBean prscriptionThisBean = prescriptionThis.get(i);
                TextView tvDiagnose = itemView.findViewById(R.id.tv_diagnose);
                TextView tvDiagnoseTime = itemView.findViewById(R.id.tv_diagnose_time);
                tvDiagnose.setText(prscriptionThisBean.getClinical_diagnosis());
                tvDiagnoseTime.setText(prscriptionThisBean.getCreate_time());
                // Rows use the Activity's onClick, not onViewClicked.
                ctlPrescription.setOnClickListener(this);

                llPrescriptionList.addView(itemView);
                View line = new View(this);
                line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_EBEBEB));
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                llPrescriptionList.addView(line);
            }
        } else {
            llPrescriptionList.setVisibility(View.GONE);
        }


        // The labels set here are exactly the strings onViewClicked switches on, so a label
        // changed here must also be changed there. In consultation: home and ask. Completed:
        // record only. Awaiting payment: cancel and pay. Awaiting acceptance: home only, on the
        // top button. Any other status: no buttons.
        if (data.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) {
            btnBottom.setText("返回首页");
            btnBottom.setVisibility(View.VISIBLE);
            btnTop.setText("发问");
            btnTop.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) {
            btnBottom.setVisibility(View.GONE);
            btnTop.setText("问诊记录");
            btnTop.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
            btnBottom.setVisibility(View.VISIBLE);
            btnBottom.setText("取消订单");
            btnTop.setText("去支付");
            btnTop.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            btnTop.setText("返回首页");
            btnTop.setVisibility(View.VISIBLE);
            btnBottom.setVisibility(View.GONE);
        } else {
            btnTop.setVisibility(View.GONE);
            btnBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chronic_order_detail;
    }

    /**
     * Routes clicks by view id. For btn_bottom and btn_top the action depends on the label
     * setDetailData gave the button, and a label that matches no case does nothing.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_bottom) {
            String btnText = ((Button) view).getText().toString();
            switch (btnText) {
                case "取消订单":
                    // cancelOrder runs only from the dialog's right-button callback, so the order
                    // is cancelled only after confirmation.
                    new DialogConfirm.Builder()
                            .content("是否取消订单？")
                            .callback(new BaseDialogFragment.BaseDialogCallback() {
                                @Override
                                public void buttonRight(View v) {
                                    super.buttonRight(v);
                                    mPresenter.cancelOrder();
                                }
                            })
                            .negativeMenuText("取消")
                            .positiveMenuText("确认")
                            .build()
                            .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                    break;
                case "返回首页":
                    // Opens the main screen without finishing this page.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    break;
            }
        } else if (i == R.id.btn_retry) {
            // Retries the load with the id stored in initData.
            mPresenter.loadDetailById(orderId);
        } else if (i == R.id.btn_top) {
            String btnText = ((Button) view).getText().toString();
            switch (btnText) {
                case "问诊记录":
                    mPresenter.jumpToChatRecord();
                    break;
                case "去支付":
                    jumpToPay();
                    break;
                case "发问":
                    mPresenter.jumpToChat();
                    break;
                case "返回首页":
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    break;
            }
        } else if (i == R.id.ctl_medical_record) {
            // The medical-record and platform-prescription targets are left to the presenter,
            // which holds the loaded detail.
            mPresenter.jumpToMedicalRecord();
        } else if (i == R.id.ctl_prescription_info) {
            mPresenter.jumpToPlatformPrescription();
        } else if (i == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * Links the payment launch in jumpToPay to the result check in onActivityResult.
     */
    private final int REQ_CODE_PAY = 300;

    public void jumpToPay() {
        if (mData == null) {
            return;
        }
        // Passes the pay-type code, the loaded order's id, 0, its payment amount and the request
        // code to the payment screen.
        PayActivity.start(this, Mapping.PayType.CHRONIC_PRESCRIPTION.getCode(), mData.getId(), 0, mData.getPayment(), REQ_CODE_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for this request: it marks this page's own result as OK
        // for its caller and reloads so the status and buttons are refreshed.
        if (requestCode == REQ_CODE_PAY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mPresenter.loadDetailById(orderId);
        }
    }

    @Override
    public void onClick(View v) {
        // Only prescription rows are handled here, by their tag index; every click that reaches
        // this method is also reported to the analytics helper.
        if (v.getId() == R.id.ctl_prescription) {
            int index = (int) v.getTag();
            mPresenter.jumpToPrescription(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
