/*
 * Shows one pharmacist's profile page: it reads the pharmacist and patient ids from the launching
 * intent, asks the presenter for the detail, and fills the header, the medicine-consult price card
 * and the latest comments from the result. The scroll view stays hidden until setDoctorDetail
 * arrives. The not-found and network-error callbacks hide it again and put a state page into
 * flStatePageContainer instead. Taps lead to the full evaluation list, to
 * MedicineConsultApplyActivity or to the presenter's follow toggle. When the apply screen returns
 * RESULT_OK, this screen passes RESULT_OK back and closes.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FormatTimeUtil;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistDetailContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.PharmacistDetailPresenter;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorEvaluationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.willy.ratingbar.BaseRatingBar;
import com.evnonor.framework.util.StatusBarUtil;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 描述：药师问诊 药师详情
 */
public class PharmacistDetailActivity extends MVPActivityImpl<PharmacistDetailContract.Presenter> implements PharmacistDetailContract.View {
    /**
     * The pharmacist and patient keys are read in initData and written again by jumpToInquiry, so
     * this screen and MedicineConsultApplyActivity share these key strings.
     */
    public static final String EXTRA_PHARMACIST_ID = "extra_pharmacist_id";
    public static final String EXTRA_PHARMACIST_NAME = "extra_pharmacist_name";
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";

    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_online_status)
    TextView tvDoctorOnlineStatus;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_desc)
    ExpandableTextView tvDoctorDesc;
    @BindView(R.id.iv_audit)
    ImageView ivAudit;
    @BindView(R.id.tv_doctor_concern)
    TextView tvDoctorConcern;
    @BindView(R.id.card_doctor_info)
    View cardDoctorInfo;
    @BindView(R.id.iv_medicine_consult)
    ImageView ivMedicineConsult;
    @BindView(R.id.tv_label_medicine_consult)
    TextView tvLabelMedicineConsult;
    @BindView(R.id.tv_medicine_consult_price)
    TextView tvMedicineConsultPrice;
    @BindView(R.id.ctl_medicine_consult)
    ConstraintLayout ctlMedicineConsult;
    @BindView(R.id.simpleRatingBar)
    BaseRatingBar simpleRatingBar;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.btn_view_all_eval)
    Button btnViewAllEval;

    @BindView(R.id.fl_state_page_container)
    FrameLayout flStatePageContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_label_online_consult)
    TextView tvLabelOnlineConsult;

    /**
     * Starts with no data and an empty-state view, and is filled only by replaceData in
     * setDoctorDetail.
     */
    private BaseQuickAdapter<ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean, BaseViewHolder> commentAdapter;
    /**
     * Set once in initData and reused by the evaluation link, the consult jump and the network
     * retry, so each of them asks about the same pharmacist.
     */
    private long pharmacistId;
    private long patientId;

    @Override
    protected void configureStatusBar() {
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_1EBEA0);
    }

    @Override
    protected void initView() {
        super.initView();

        // Hidden until the detail loads, so the user never sees the layout's placeholder text;
        // setDoctorDetail makes it visible again.
        scrollView.setVisibility(View.GONE);

        // The listener removes itself on its first call, so later focus changes, such as returning
        // from a dialog, keep the user's scroll position.
        cardDoctorInfo.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                //首次获得窗口焦点时滚回顶部，只执行一次
                scrollView.scrollTo(0, 0);
                cardDoctorInfo.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });

        rvComments.setLayoutManager(new LinearLayoutManager(this));//布局管理器。
        // The list sits inside the NestedScrollView, so turning this off lets the outer view do
        // all the scrolling instead of the two fighting over drags.
        rvComments.setNestedScrollingEnabled(false);
        (commentAdapter = new BaseQuickAdapter<ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean, BaseViewHolder>(R.layout.item_doctor_comment, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean item) {
                helper.setText(R.id.tv_name, item.getPatient_name())
                        .setText(R.id.tv_comment, item.getContent())
                        .setText(R.id.tv_comment_time, FormatTimeUtil.reFormatDispDateTime(item.getComment_time()))
                        .setText(R.id.tv_service_type, item.getMarking_order_type_show());

                Glide.with(PharmacistDetailActivity.this).load(item.getAvatar_url())
                        .placeholder(R.mipmap.pic_patient_man)
                        .error(R.mipmap.pic_patient_man)
                        .transform(new CircleImageTransformer(PharmacistDetailActivity.this))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

                // The mark arrives as text, not a number, so it must be parsed before the rating
                // bar can use it.
                String score = item.getMark();
                //设置星级
                BaseRatingBar mRatingBar = helper.itemView.findViewById(R.id.simpleRatingBar);
                // Made non-focusable so the per-row bar only displays the score and does not take
                // focus inside the list.
                mRatingBar.setFocusable(false);
                // A mark that is null or not a number throws here, and the row's rating bar is
                // cleared to no stars. For example, "4.5" gives four and
                // a half stars.
                try {
                    mRatingBar.setRating(Float.parseFloat(score));
                } catch (Exception e) {
                    mRatingBar.setRating(0);
                }
            }
        }).setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_no_comment, null, false));
        rvComments.setAdapter(commentAdapter);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // A missing extra reads as 0, and any id of 0 or less is rejected.
        // Callers put the id as an int or as a long.
        Object id = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_PHARMACIST_ID);
        // Any other type, for example a String "12", falls through to 0 and is then rejected
        // below.
        pharmacistId = id instanceof Number ? ((Number) id).longValue() : 0;
        patientId = intent.getLongExtra(EXTRA_PATIENT_ID, 0);
        if (pharmacistId <= 0) {
            showToast("参数错误！");
            finish();
            return;
        }

        String pharmacistName = intent.getStringExtra(EXTRA_PHARMACIST_NAME);
        // The title is built from the passed name, not from the loaded detail, so it shows before
        // the request returns.
        setTitleText(pharmacistName + "药师诊室");

        // The result arrives later through setDoctorDetail, showDoctorNotFoundErr or
        // showNetworkErr.
        mPresenter.getDoctorDetailById(pharmacistId);
    }

    @Override
    protected PharmacistDetailContract.Presenter createPresenter() {
        return new PharmacistDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pharmacist_detail;
    }

    @OnClick({R.id.btn_view_all_eval, R.id.ctl_medicine_consult,
            R.id.iv_back, R.id.tv_doctor_concern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_view_all_eval:
                Intent intent = new Intent(getActivity(), DoctorEvaluationActivity.class);
                // DoctorEvaluationActivity is fed under its own key names, with the pharmacist id
                // passed as the doctor id.
                intent.putExtra("extra_doctor_id", pharmacistId);
                intent.putExtra("extra_patient_id", patientId);
                startActivity(intent);
                break;
            case R.id.ctl_medicine_consult:
                // This is reached only while the card is enabled; setDoctorDetail disables it when
                // the service is missing, switched off or the pharmacist is offline, and a
                // disabled view gets no click.
                jumpToInquiry(false);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_doctor_concern:
                // The follow label is not changed here; it changes only when the presenter calls
                // showConcernResult or showCancelConcernResult.
                mPresenter.concern();
                break;
            default:
                break;
        }
    }

    @Override
    public void setDoctorDetail(ResDoctorDetailBean.DataBean data) {
        // Clears any error page left by an earlier failed load before the content is shown.
        flStatePageContainer.removeAllViews();
        flStatePageContainer.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        Glide.with(getActivity()).load(data.getPortrait())
                .placeholder(R.mipmap.pic_pharmacist)
                .error(R.mipmap.pic_pharmacist)
                .transform(new CircleImageTransformer(getActivity()))
                .into(ivHeadIcon);

        // Only the three known status codes are matched; any other code leaves the status text as
        // the layout set it.
        if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == data.getStatus()) {
            tvDoctorOnlineStatus.setText("[" + Mapping.DoctorOnlineStatus.OFFLINE.getName() + "]");
            tvDoctorOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
        } else if (Mapping.DoctorOnlineStatus.ONLINE.getCode() == data.getStatus()) {
            tvDoctorOnlineStatus.setText("[" + Mapping.DoctorOnlineStatus.ONLINE.getName() + "]");
            tvDoctorOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_1EBEA0));
        } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == data.getStatus()) {
            tvDoctorOnlineStatus.setText("[" + Mapping.DoctorOnlineStatus.BUSY.getName() + "]");
            tvDoctorOnlineStatus.setTextColor(ContextCompat.getColor(this, R.color.color_FF736E));
        }

        tvDoctorName.setText(data.getDoctor_name());
        tvHospitalName.setText((TextUtils.isEmpty(data.getHospital_name())
                ? "无" : data.getHospital_name()) + " "
                + (TextUtils.isEmpty(data.getClinical_department_show())
                ? "无" : data.getClinical_department_show()));
        tvLanguage.setText("语言：" + (TextUtils.isEmpty(data.getLanguage()) ? "无" :
                data.getLanguage()));
        tvDoctorTitle.setText(TextUtils.isEmpty(data.getTitle_show())
                ? "无" : data.getTitle_show());
        tvDoctorDesc.setContent("【介绍】 "
                + (TextUtils.isEmpty(data.getDescription()) ? "无" :
                data.getDescription()) + "\n"
                + "【擅长】 "
                + (TextUtils.isEmpty(data.getBe_adapt_at()) ? "无" : data.getBe_adapt_at()));
        showConcernLabel(data.isIs_focus());

        // Finds the first service whose type code is the medicine-consult code; later matches are
        // ignored, and a null or empty list leaves medicineBean null.
        List<ResDoctorDetailBean.DataBean.ServicesBean> services = data.getServices();
        ResDoctorDetailBean.DataBean.ServicesBean medicineBean = null;
        if (services != null && services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                ResDoctorDetailBean.DataBean.ServicesBean serviceBean = services.get(i);
                if (serviceBean.getService() == Mapping.ServiceType.MEDICINE_CONSULT.getCode()) {
                    medicineBean = serviceBean;
                    break;
                }
            }
        }

        // The price is shown whenever the service exists, even if it is switched off, so a
        // disabled card still states what it would cost.
        if (medicineBean != null) {
            tvMedicineConsultPrice.setText("￥" + medicineBean.getPrice());
        }

        // A busy pharmacist still counts as reachable: only OFFLINE disables the card. For
        // example, if the service is on and the status is BUSY, the card stays enabled with the
        // price in red.
        if (medicineBean != null && medicineBean.isIs_on() && data.getStatus() != Mapping.DoctorOnlineStatus.OFFLINE.getCode()) {
            ivMedicineConsult.setEnabled(true);
            ctlMedicineConsult.setEnabled(true);
            tvLabelMedicineConsult.setTextColor(ContextCompat.getColor(this, R.color.color_161616));
            tvMedicineConsultPrice.setTextColor(ContextCompat.getColor(this, R.color.color_FF736E));
        } else {
            ivMedicineConsult.setEnabled(false);
            ctlMedicineConsult.setEnabled(false);
            tvLabelMedicineConsult.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
            tvMedicineConsultPrice.setTextColor(ContextCompat.getColor(this, R.color.color_ABABAB));
        }

        ResDoctorDetailBean.DataBean.CommentDataBean commentData = data.getComment_data();
        if (commentData != null) {
            List<ResDoctorDetailBean.DataBean.CommentDataBean.CommentListBean> comments
                    = commentData.getComment_list();
            // With no comments, the stars, the score and the view-all button keep their layout
            // visibility, and the adapter keeps showing its empty view.
            if (comments != null && comments.size() > 0) {
                simpleRatingBar.setVisibility(View.VISIBLE);
                tvTotalScore.setVisibility(View.VISIBLE);
                simpleRatingBar.setRating((float) commentData.getAva_score());
                // The double is turned into text before setScore; for example, an average of 4.5
                // becomes "4.5".
                setScore(commentData.getAva_score() + "");

                btnViewAllEval.setVisibility(View.VISIBLE);

                RecyclerViewVerticalDivider divider
                        = new RecyclerViewVerticalDivider(this);
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_gray_divider);
                divider.setDrawable(drawable);
                rvComments.addItemDecoration(divider);

                // replaceData swaps the whole list, so a repeated load shows the new comments
                // rather than adding them to the old ones.
                commentAdapter.replaceData(comments);
            }
        }
        // Shown on every successful load, whatever the data holds.
        ivAudit.setVisibility(View.VISIBLE);
    }

    /**
     * Drives the follow button's text, background and colour from a single flag, so the load and
     * both follow callbacks draw it the same way.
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
        // The label is switched before the dialog opens, so it is already correct when the user
        // dismisses it.
        showConcernLabel(true);
        DialogAlert dialogAlert = new DialogAlert.Builder()
                .title("关注成功")
                .content("您可在“我的”-“关注医生”里查看已关注的医生")
                .confirmMenuText("我知道了")
                .outsideCancelable(false)
                .build();
        dialogAlert.show(getSupportFragmentManager(), DialogAlert.class.getSimpleName());
    }

    @Override
    public void showCancelConcernResult() {
        showConcernLabel(false);
        showToast("取消关注成功");
    }

    @Override
    public void showDoctorNotFoundErr() {
        // Mirrors setDoctorDetail in reverse: it hides the content and replaces whatever state
        // page was there before.
        scrollView.setVisibility(View.GONE);

        flStatePageContainer.removeAllViews();
        flStatePageContainer.setVisibility(View.VISIBLE);

        // Inflated with no parent and added afterwards, so the container's old children must be
        // removed first, as above.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView ivIcon = emptyView.findViewById(R.id.iv_icon);
        TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
        ivIcon.setImageResource(R.mipmap.icon_nodata_doctor);
        tvDesc.setText("该医生账号已注销或已被禁用");
        flStatePageContainer.addView(emptyView);
    }

    @Override
    public void showNetworkErr() {
        scrollView.setVisibility(View.GONE);

        flStatePageContainer.removeAllViews();
        flStatePageContainer.setVisibility(View.VISIBLE);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        View btnRetry = view.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the stored id; its result goes through the same three callbacks as
                // the first load.
                mPresenter.getDoctorDetailById(pharmacistId);
                // Reports the tap to the analytics helper, since this listener is set in code
                // rather than through the view binding.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        flStatePageContainer.addView(view);
    }

    private void jumpToInquiry(boolean isFree) {
        Intent intent = new Intent(PharmacistDetailActivity.this,
                MedicineConsultApplyActivity.class);
        // Passed as a long, so a receiver reading it with the same Number-based lookup as initData
        // gets the id back unchanged.
        intent.putExtra(EXTRA_PHARMACIST_ID, pharmacistId);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        // Request code 200 is not checked in onActivityResult; only the result code matters there.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, closes this screen too; a cancelled apply
        // leaves it open.
        if (resultCode == RESULT_OK) {
            //通知前一个Activity，也关闭
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Draws the average as a coloured number followed by a smaller grey " 分". A whole part of zero
     * is grey, anything else is yellow, and text that does not parse is also yellow.
     */
    private void setScore(String score) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString(score);
        try {
            // The cast truncates, so "0.8" gives 0 and is drawn grey like "0.0", while "1.0" gives
            // 1 and is yellow.
            int iScore = (int) Float.parseFloat(score);
            if (iScore == 0) {
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_545454)), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F5B902)), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F5B902)), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(ss1);

        SpannableString ss2 = new SpannableString(" 分");
        // Both spans cover positions 0 to 2, that is the space and the unit character, so the unit
        // is grey at 70% of the text size.
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_545454)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new RelativeSizeSpan(0.7f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(ss2);
        tvTotalScore.setText(builder);
    }
}
