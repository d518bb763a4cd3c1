/*
 * Screen that shows one evaluation: order type and finish time, the score as text and as a rating
 * bar, the written comment, the doctor's portrait and details, and the patient's name, ID card
 * number, gender and age. initData reads the comment id from the launching Intent and asks the
 * presenter to load it; the presenter later calls setData with the result. Before any data
 * arrives, initView shows a score of 0.0 in the unrated style.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.evaluation.contract.EvaluationDetailContract;
import com.zennerix.internet_hospital_patient.evaluation.presenter.EvaluationDetailPresenter;
import com.willy.ratingbar.BaseRatingBar;

/**
 * View层:展示订单评价详情
 */
public class EvaluationDetailActivity extends MVPActivityImpl<EvaluationDetailContract.Presenter> implements EvaluationDetailContract.View {
    /**
     * Intent extra key for the id of the evaluation to show; a missing extra reads as 0.
     */
    public static final String EXTRA_COMMENT_ID = "extra_comment_id";
    @BindView(R.id.tv_label_order_type)
    TextView tvLabelOrderType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_label_complete_time)
    TextView tvLabelCompleteTime;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_id_card_no)
    TextView tvPatientIdCardNo;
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
    @BindView(R.id.tv_label_evaluate)
    TextView tvLabelEvaluate;
    @BindView(R.id.simpleRatingBar)
    BaseRatingBar simpleRatingBar;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    private int commentId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_detail;
    }

    @Override
    protected EvaluationDetailContract.Presenter createPresenter() {
        return new EvaluationDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("评价详情");
        // Fills the score line before the request returns, so the screen never shows it empty.
        setScore("0.0");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        commentId = intent.getIntExtra(EXTRA_COMMENT_ID, 0);
        // Ids of zero or below, including an absent extra, close the screen without sending any
        // request.
        if (commentId <= 0) {
            showToast("参数错误");
            finish();
            return;
        }
        mPresenter.loadDetail(commentId);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void setData(ResEvaluationDetailBean.DataBean data) {
        //订单信息
        tvOrderType.setText(data.getMarking_order_type_show());
        tvCompleteTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getOrder_finish_time()));
        tvEvaluate.setText(data.getContent());
        setScore(data.getMark());
        // A mark that isn't a number leaves the rating bar as it was, while setScore above still
        // shows the raw text.
        try {
            simpleRatingBar.setRating(Float.parseFloat(data.getMark()));
        } catch (Exception e) {

        }

        //医生信息
        int placeHolderId = R.mipmap.pic_doctor;
        // Pharmacists get their own placeholder picture, used both while the portrait loads and
        // when it fails to load.
        if (data.getProfession() == Mapping.Profession.PHARMACIST.getCode()) {
            placeHolderId = R.mipmap.pic_pharmacist;
        }
        Glide.with(this)
                .load(data.getPortrait())
                .placeholder(placeHolderId)
                .error(placeHolderId)
                .transform(new CircleImageTransformer(this))
                .into(ivDoctorHeadIcon);
        tvDoctorName.setText(data.getDoctor_name());
        tvDoctorTitle.setText(data.getTitle());
        tvDoctorDesc.setText(data.getHospital_name() + " " + data.getDepartment());

        //就诊人信息
        ResEvaluationDetailBean.DataBean.PatientInfoBean patientInfo = data.getPatient_info();
        // Without patient info, the patient fields keep whatever the layout holds.
        if (patientInfo != null) {
            tvPatientIdCardNo.setText(patientInfo.getPatient_id_card());
            tvPatientName.setText(patientInfo.getPatient_name());
            tvPatientAgeGender.setText(patientInfo.getGender() + "   " + patientInfo.getAge());
        }
    }

    /**
     * Builds the score line: the score text followed by a smaller grey unit label. The score is
     * parsed and cut to an integer to choose its color. "0.0" or "0.7" give 0 and get the
     * color_545454 resource, marking no evaluation; "4.5" gives 4 and gets color_F5B902. Text that
     * doesn't parse also gets color_F5B902.
     */
    private void setScore(String score) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(score);
        try {
            int score01 = (int) Float.parseFloat(score);
            if (score01 == 0) {
                //表示未评价
                spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_545454)),
                        0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_F5B902)),
                        0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            spannableString.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.color_F5B902)),
                    0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(spannableString);
        // The two spaces separate the unit from the score; the unit is drawn at 0.7 of the text
        // size.
        spannableString = new SpannableString("  分");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_545454)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        tvTotalScore.setText(spannableStringBuilder);
    }
}
