/*
 * Lets the patient rate one finished order. From a comment id in the launching intent, it asks the
 * presenter for the order's details, fills in the doctor, patient and order fields, and on submit
 * sends a star score with written text. Two listeners keep the submit button enabled only while
 * the rating is above zero and the text box is not empty. The rating listener also redraws the
 * score label.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.evaluation.contract.SubmitEvaluationContract;
import com.zennerix.internet_hospital_patient.evaluation.presenter.SubmitEvaluationPresenter;
import com.willy.ratingbar.BaseRatingBar;

/**
 * 提交评价
 */
public class SubmitEvaluationActivity
    extends MVPActivityImpl<SubmitEvaluationContract.Presenter> implements SubmitEvaluationContract.View{
  /**
   * Intent key for the comment id; EvaluationListFragment uses it when opening this screen.
   */
  public static final String EXTRA_COMMENT_ID = "extra_comment_id";

  ImageView ivDoctorHeadIcon;
  TextView tvDoctorName;
  TextView tvDoctorTitle;
  TextView tvDoctorDesc;
  TextView tvPatientIdCardNo;
  TextView tvPatientName;
  TextView tvPatientAgeGender;
  TextView tvOrderType;
  TextView tvCompleteTime;
  TextView tvTotalScore;
  BaseRatingBar simpleRatingBar;
  EditText edtEvaluateDescribe;
  View dividerEvaluate;
  TextView tvLabelOrderType;
  TextView tvLabelCompleteTime;
  TextView tvLabelEvaluate;
  TextView tvEvaluateCount;
  Button btnSubmit;

  private int commentId;

  @Override
  protected SubmitEvaluationContract.Presenter createPresenter() {
    return new SubmitEvaluationPresenter();
  }

  @Override
  protected void initView() {
    super.initView();
    setTitleText("评价");
    simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
      @Override
      public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // Each listener checks both inputs, because either the rating or the text may be the last
        // thing changed.
        if (rating == 0f) {
          btnSubmit.setEnabled(false);
        } else {
          if (TextUtils.isEmpty(edtEvaluateDescribe.getText().toString())) {
            btnSubmit.setEnabled(false);
          }else {
            btnSubmit.setEnabled(true);
          }
        }
        // Converts the float to text, so a rating of 4 becomes "4.0".
        setScore(rating+"");
      }
    });

    edtEvaluateDescribe.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Shows the current character count against 200, for example "15/200".
        tvEvaluateCount.setText(edtEvaluateDescribe.getText().toString().length()+"/200");
        if (TextUtils.isEmpty(edtEvaluateDescribe.getText().toString()) || simpleRatingBar.getRating() <=0){
          btnSubmit.setEnabled(false);
        }else {
          btnSubmit.setEnabled(true);
        }
      }
    });
    // Starts at the maximum star count, so the rating condition already holds and typing some text
    // is enough to enable submit.
    simpleRatingBar.setRating(simpleRatingBar.getNumStars());
  }

  @Override
  protected void initData(Intent intent) {
    super.initData(intent);
    // A missing extra reads as 0, which the check below rejects.
    commentId = intent.getIntExtra(EXTRA_COMMENT_ID,0);
    if (commentId <= 0){
      showToast("参数错误");
      // Returning after finish stops loadDetail from running with an invalid id.
      finish();
      return;
    }
    mPresenter.loadDetail(commentId);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_submit_evaluation;
  }

  @Override
  public void setData(ResEvaluationDetailBean.DataBean data) {
    int defaultIcon = (data.getProfession() == Mapping.Profession.PHARMACIST.getCode())
        ? R.mipmap.pic_pharmacist:R.mipmap.pic_doctor;
    Glide.with(this)
        .load(data.getPortrait())
        .placeholder(defaultIcon)
        .error(defaultIcon)
        .transform(new CircleImageTransformer(this))
        .into(ivDoctorHeadIcon);
    tvDoctorName.setText(data.getDoctor_name());
    tvDoctorTitle.setText(data.getTitle());
    tvDoctorDesc.setText(data.getHospital_name()+" "+data.getDepartment());
    ResEvaluationDetailBean.DataBean.PatientInfoBean patientInfo = data.getPatient_info();
    // Without patient info, the patient fields keep whatever the layout shows.
    if (patientInfo != null){
      tvPatientIdCardNo.setText(patientInfo.getPatient_id_card());
      tvPatientName.setText(patientInfo.getPatient_name());
      tvPatientAgeGender.setText(patientInfo.getGender()+"   "+patientInfo.getAge());
    }
    tvOrderType.setText(data.getMarking_order_type_show());
    // The finish time is reformatted through FormatTimeUtil before display.
    tvCompleteTime.setText(FormatTimeUtil.reFormatDispDateTime(data.getOrder_finish_time()));
  }

  private void setScore(String score){
    SpannableStringBuilder builder = new SpannableStringBuilder();
    SpannableString ssb = new SpannableString(score);
    try {
      // The value is truncated before the colour is chosen. "0.5" becomes 0 and is shown grey,
      // while "1.0" and above are gold; text that fails to parse also falls back to gold.
      int result = (int) Float.parseFloat(score);
      if (result == 0) {
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_545454)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F5B902)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }catch (Exception e){

      ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F5B902)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    builder.append(ssb);

    // The two leading spaces separate the number from the unit.
    ssb = new SpannableString("  分");
    // The spans cover the whole suffix, so "分" is also grey and smaller.
    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_545454)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(new RelativeSizeSpan(0.7f), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(ssb);
    tvTotalScore.setText(builder);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        // 返回
        onBackPressed();
        break;
      case R.id.btn_submit:
        // 提交评价
        String evalContent = edtEvaluateDescribe.getText().toString();
        // The float rating is cast to int, so 3.5 stars is sent as 3.
        mPresenter.submit(commentId,(int)simpleRatingBar.getRating(),evalContent);
        break;
    }
  }
}
