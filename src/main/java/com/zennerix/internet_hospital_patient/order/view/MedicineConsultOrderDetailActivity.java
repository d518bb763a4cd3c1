/*
 * Shows the detail page of one medicine-consultation order and lets the patient act on it. On
 * start it reads the order id from the launching intent, closes the page when the id is not
 * positive, and otherwise asks the presenter to load the order. The presenter answers with
 * setDetailData, which fills every section and picks the status icon, alert text and action
 * buttons from the order status, or with showErrorView. Clicks on the two action buttons are
 * routed by the button's current label, so the labels set in setDetailData also act as action
 * keys. A RESULT_OK from any launched screen reloads the order and passes RESULT_OK back to the
 * caller.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.app.Activity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicineConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.global.ImagePreviewActivity;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.order.contract.MedicineConsultOrderDetailContract;
import com.zennerix.internet_hospital_patient.order.presenter.MedicineConsultOrderDetailPresenter;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MedicineConsultOrderDetailActivity extends MVPActivityImpl<MedicineConsultOrderDetailContract.Presenter> implements MedicineConsultOrderDetailContract.View {

    /**
     * Intent extra key for the order id; the value must be a positive int or the page shows a
     * toast and closes.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.ctl_prescription_info)
    ConstraintLayout ctlPrescriptionInfo;
    @BindView(R.id.tv_diagnose_time)
    TextView tvDiagnoseTime;
    @BindView(R.id.tv_current_medical_record)
    TextView tvCurrentMedicalRecord;
    @BindView(R.id.tv_diagnose)
    TextView tvDiagnose;
    @BindView(R.id.ll_medical_record)
    LinearLayout llMedicalRecord;
    @BindView(R.id.ll_prescription_list)
    LinearLayout llPrescriptionList;
    @BindView(R.id.tv_label_diagnose)
    TextView tvLabelDiagnose;
    @BindView(R.id.tv_label_diagnose_time)
    TextView tvLabelDiagnoseTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.ll_refund_reason)
    LinearLayout llRefundReason;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.rl_finish_time)
    RelativeLayout rlFinishTime;
    @BindView(R.id.tv_label_order_number)
    TextView tvLabelOrderNumber;
    @BindView(R.id.tv_label_order_time)
    TextView tvLabelOrderTime;
    @BindView(R.id.tv_label_order_type)
    TextView tvLabelOrderType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_label_order_pay_time)
    TextView tvLabelOrderPayTime;
    @BindView(R.id.tv_label_order_money)
    TextView tvLabelOrderMoney;
    @BindView(R.id.tv_disease_description)
    TextView tvDiseaseDescription;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    @BindView(R.id.ll_disease_description)
    LinearLayout llDiseaseDescription;
    @BindView(R.id.tv_patient_id_card_no)
    TextView tvPatientIdCardNo;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_age_gender)
    TextView tvPatientAgeGender;
    @BindView(R.id.iv_doctor_head_icon)
    ImageView ivDoctorHeadIcon;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_desc)
    TextView tvDoctorDesc;
    @BindView(R.id.tv_history_disease)
    TextView tvHistoryDisease;
    @BindView(R.id.ll_history_disease)
    View llHistoryDisease;
    @BindView(R.id.content_view)
    ViewGroup contentView;
    @BindView(R.id.error_view)
    ViewGroup errorView;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.btn_top)
    Button btnTop;
    /**
     * Read-only photo grid adapter; it starts with no data and is filled by setDetailData.
     */
    private BaseQuickAdapter<ImageItem, BaseViewHolder> photosAdapter;
    /**
     * Kept after initData so the retry button and onActivityResult can reload the same order.
     */
    private int orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_medicine_consult_order_detail;
    }

    @Override
    protected MedicineConsultOrderDetailContract.Presenter createPresenter() {
        return new MedicineConsultOrderDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("订单详情");
        // Each cell loads the picture path through Glide, center-cropped and then rounded by 10,
        // with the same placeholder drawable used while loading and on error.
        photosAdapter = new BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_grid_photo, null) {

            @Override
            protected void convert(BaseViewHolder helper, ImageItem item) {
                Glide.with(MedicineConsultOrderDetailActivity.this).load(item.path)
                        .placeholder(R.drawable.shape_common_picture_placeholder)
                        .error(R.drawable.shape_common_picture_placeholder)
                        .transform(new CenterCrop(), new GlideRoundTransform(10)).into((ImageView) helper.itemView.findViewById(R.id.iv_photo));
                // The delete icon in the shared grid item layout is hidden because photos here can
                // only be viewed.
                helper.setGone(R.id.iv_delete, false);
            }
        };
        photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets crop off and a Glide-based loader on the shared ImagePicker singleton
                // before the preview opens.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);
                imagePicker.setImageLoader(new GlideImageLoader());
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                // Passes a copy of the adapter's items with the tapped position, flagged
                // read-only, so the preview shows the same photos starting at the tapped one.
                intent.putExtra("extra_image_items", new ArrayList<ImageItem>(adapter.getData()));
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_read_only", true);
                // onActivityResult does not check request code 201, so a RESULT_OK from this or
                // any other launched screen triggers a reload.
                startActivityForResult(intent, 201);
            }
        });
        // Turns off nested scrolling so the grid does not scroll on its own.
        rvPhotos.setNestedScrollingEnabled(false);
        // Spacing of 8dp between three columns, with the last argument false; the column count
        // must match the GridLayoutManager's 3 or the spacing misaligns.
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, DeviceUtil.dip2px(getActivity(), 8), false));
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(photosAdapter);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // A missing extra defaults to 0, so a missing id and an explicit 0 or negative id all fail
        // the check below.
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
        if (orderId <= 0) {
            showToast("参数错误，订单ID不能为空");
            // Returns after finish so loadDetailById is never called with an invalid id.
            finish();
            return;
        }
        mPresenter.loadDetailById(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a possible order change: the caller is told via setResult
        // and the detail is refetched with the stored id.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            mPresenter.loadDetailById(orderId);
        }
    }


    @Override
    public void setDetailData(ResMedicineConsultOrderDetailBean.DataBean dataBean) {
        // Restores the content view first, so a successful retry after showErrorView brings the
        // page back.
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(dataBean.getPast_history())) {
            llHistoryDisease.setVisibility(View.GONE);
        } else {
            llHistoryDisease.setVisibility(View.VISIBLE);
            tvHistoryDisease.setText(dataBean.getPast_history());
        }

        // The refund-reason row appears only for REFUNDED orders; an empty refund cause is shown
        // as "无".
        if (dataBean.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode()) {
            llRefundReason.setVisibility(View.VISIBLE);
            tvRefundReason.setText(TextUtils.isEmpty(dataBean.getRefund_cause()) ? "无" : dataBean.getRefund_cause());
        } else {
            llRefundReason.setVisibility(View.GONE);
        }
        tvOrderNumber.setText(dataBean.getOrder_no());
        tvStatus.setText(dataBean.getStatus_show());
        // Status picks the header icon and alert text. WAIT_FOR_PAY and REFUNDED set only an icon,
        // and a status matching none of these branches changes neither, so tvAlert keeps its
        // layout or previously set text.
        if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_payment);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_waitinglist);
            tvAlert.setText("已通知医生尽快接诊，超时自动退款");
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_processing);
            tvAlert.setText("点击下方发问按钮直接与医生交流");
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_accomplish);
            tvAlert.setText("病情如有变化，可申请在线复诊");
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.REFUNDED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.CANCELED.getCode()) {
            ivStatus.setImageResource(R.mipmap.icon_inquiryorder_cancel);
            tvAlert.setText("订单未支付");
        }
        // Order, payment and finish times go through FormatTimeUtil.reFormatDispDateTime.
        tvOrderTime.setText(FormatTimeUtil.reFormatDispDateTime(dataBean.getCreate_time()));
        // Payment is shown as returned with " 元" appended, for example 20 becomes "20 元".
        tvOrderMoney.setText(dataBean.getPayment() + " 元");
        // The payment-time row shows only when the server sent a non-empty payment_time, as with
        // unpaid orders it stays hidden.
        if (!TextUtils.isEmpty(dataBean.getPayment_time())) {
            rlPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(FormatTimeUtil.reFormatDispDateTime(dataBean.getPayment_time()));
        } else {
            rlPayTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getFinish_time())) {
            rlFinishTime.setVisibility(View.VISIBLE);
            tvOrderFinishTime.setText(FormatTimeUtil.reFormatDispDateTime(dataBean.getFinish_time()));
        } else {
            rlFinishTime.setVisibility(View.GONE);
        }
        tvDiseaseDescription.setText(dataBean.getDescription());
        // Each picture URL becomes an ImageItem with only path set. replaceData swaps the whole
        // list, so a reload does not duplicate photos.
        List<String> picture_list = dataBean.getPicture_list();
        if (picture_list != null && picture_list.size() > 0) {
            List<ImageItem> imageItems = new ArrayList<>();
            for (String path : picture_list) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imageItems.add(imageItem);
            }
            photosAdapter.replaceData(imageItems);
        } else {
            // A null or empty picture list hides the photos block.
            llPhotos.setVisibility(View.GONE);
        }

        tvPatientIdCardNo.setText(dataBean.getPatient_id_card());
        tvPatientName.setText(dataBean.getPatient_name());
        // Gender text and age joined by three spaces.
        tvPatientAgeGender.setText(dataBean.getGender_show() + "   " + dataBean.getAge());
        ResMedicineConsultOrderDetailBean.DataBean.DoctorInfoBean doctor_info = dataBean.getDoctor_info();
        // The doctor card is filled only when doctor_info is present; otherwise its views keep
        // their earlier text.
        if (doctor_info != null) {
            // The portrait is drawn as a circle, with the pharmacist picture used as placeholder
            // and on error.
            Glide.with(this).load(doctor_info.getPortrait()).placeholder(R.mipmap.pic_pharmacist)
                    .error(R.mipmap.pic_pharmacist).transform(new CircleImageTransformer(this)).into(ivDoctorHeadIcon);
            tvDoctorName.setText(doctor_info.getDoctor_name());
            // Shows title and department separated by " | ".
            tvDoctorTitle.setText(doctor_info.getTitle() + " | " + doctor_info.getClinical_department());
            tvDoctorDesc.setText(doctor_info.getHospital_name());
        }

        // The medical-record entry shows only when consult_id is positive; tapping it goes through
        // presenter.jumpToMedicalRecord.
        if (dataBean.getConsult_id() > 0) {
            llMedicalRecord.setVisibility(View.VISIBLE);
        } else {
            llMedicalRecord.setVisibility(View.GONE);
        }

        // The prescription block shows only when prescription_related is present. Its create_time
        // is shown as returned, unlike the order times above, which are reformatted.
        if (dataBean.getPrescription_related() != null) {
            llPrescriptionList.setVisibility(View.VISIBLE);
            ResMedicineConsultOrderDetailBean.DataBean.PrescriptionRelatedBean prescription_related = dataBean.getPrescription_related();
            tvDiagnose.setText(prescription_related.getClinical_diagnosis());
            tvDiagnoseTime.setText(prescription_related.getCreate_time());
        } else {
            llPrescriptionList.setVisibility(View.GONE);
        }

        // Button labels per status: IN_CONSULT shows "返回首页" and "发问"; COMPLETED shows only "问诊记录";
        // WAIT_FOR_PAY shows "取消订单" and "去支付"; WAIT_FOR_ACCEPT shows only "返回首页" on the top
        // button; any other status hides both. These strings must match the cases in onViewClicked
        // exactly.
        if (dataBean.getStatus() == Mapping.ConsultOrderStatus.IN_CONSULT.getCode()) {
            //问诊中
            btnBottom.setText("返回首页");
            btnBottom.setVisibility(View.VISIBLE);
            btnTop.setText("发问");
            btnTop.setVisibility(View.VISIBLE);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.COMPLETED.getCode()) {
            btnBottom.setVisibility(View.GONE);
            btnTop.setText("问诊记录");
            btnTop.setVisibility(View.VISIBLE);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_PAY.getCode()) {
            btnBottom.setVisibility(View.VISIBLE);
            btnBottom.setText("取消订单");
            btnTop.setText("去支付");
            btnTop.setVisibility(View.VISIBLE);
        } else if (dataBean.getStatus() == Mapping.ConsultOrderStatus.WAIT_FOR_ACCEPT.getCode()) {
            btnBottom.setVisibility(View.GONE);
            btnTop.setVisibility(View.VISIBLE);
            btnTop.setText("返回首页");
        } else {
            btnTop.setVisibility(View.GONE);
            btnBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        // Shown when loading fails; its btn_retry reloads the stored order id.
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * ButterKnife binds this handler to all six ids, so a new clickable id must be added both to
     * this list and to the switch.
     */
    @OnClick({R.id.iv_back, R.id.btn_bottom, R.id.btn_top, R.id.btn_retry, R.id.tv_current_medical_record, R.id.ctl_prescription_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_bottom:
            case R.id.btn_top:
                // Routes on the label text rather than the id, so either button can carry any
                // action; text matching no case does nothing.
                String buttonText = ((Button) view).getText().toString();
                switch (buttonText) {
                    case "取消订单":
                        // Asks for confirmation; only the right-hand button callback calls
                        // presenter.cancelOrder, and the other button just closes the dialog.
                        new DialogConfirm.Builder()
                                .content("是否取消订单？")
                                .callback(new BaseDialogFragment.BaseDialogCallback() {
                                    @Override
                                    public void buttonRight(View view) {
                                        super.buttonRight(view);
                                        mPresenter.cancelOrder();
                                    }
                                })
                                .negativeMenuText("取消")
                                .positiveMenuText("确认")
                                .build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
                        break;
                    case "问诊记录":
                        // Completed orders open the consultation record through the presenter.
                        mPresenter.jumpToChatRecord();
                        break;
                    case "返回首页":
                        // Starts MainActivity without finishing this page.
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        break;
                    case "发问":
                        // During an ongoing consultation, opens the chat with the doctor through
                        // the presenter.
                        mPresenter.jumpToChat();
                        break;
                    case "去支付":
                        // The presenter handles payment; when that screen returns RESULT_OK,
                        // onActivityResult reloads the detail.
                        mPresenter.jumpToPay();
                        break;
                }
                break;
            case R.id.btn_retry:
                // Retry reuses orderId, which initData has already checked to be positive.
                mPresenter.loadDetailById(orderId);
                break;
            case R.id.tv_current_medical_record:
                mPresenter.jumpToMedicalRecord();
                break;
            case R.id.ctl_prescription_info:
                // Tapping the prescription card opens the prescription through the presenter.
                mPresenter.jumpToPrescription();
                break;
        }
    }
}
