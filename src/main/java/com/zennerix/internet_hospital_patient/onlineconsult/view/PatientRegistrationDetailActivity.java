/*
 * Shows one patient registration. It reads the registration id from the launching intent, asks the
 * presenter to load it, and when setDetailData is called it fills the doctor card and a vertical
 * timeline of review steps. The first timeline row shows the current status with a status icon and
 * dark text, and every later row is drawn as a past step in grey. The patient info and chat group
 * id kept from the loaded data drive the two click actions in onViewClicked, so neither does
 * anything useful until a load has succeeded. A failed load switches the state layout to its
 * no-network view, and its refresh retries the same id.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fingdo.statelayout.StateLayout;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistrationDetail;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.PatientRegistrationDetailContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.PatientRegistrationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class PatientRegistrationDetailActivity extends MVPActivityImpl<PatientRegistrationDetailContract.Presenter> implements PatientRegistrationDetailContract.View {

    StateLayout stateLayout;
    TextView tvTitle;
    ImageView ivHeadIcon;
    TextView tvDoctorName;
    TextView tvDoctorTitle;
    TextView tvHospitalName;
    TextView tvDepartment;
    RecyclerView recyclerView;
    Button btnChat;

    private int mRegistrationId;
    /**
     * Null until setDetailData runs; onViewClicked ignores the patient-info tap while it is null.
     */
    private ResPatientRegistrationDetail.DataBean.PatientInfoBean mPatientInfo;

    private LoadingAdapter<StepItem, BaseViewHolder> mAdapter;
    /**
     * Intent extra key for the registration id read in initView.
     */
    public static final String REGISTRATION_ID = "registration_id";
    /**
     * Chat group of the registration, set by setDetailData; a null or empty value makes the chat
     * button show a toast instead of opening a chat.
     */
    private String mGroupId;

    @Override
    protected PatientRegistrationDetailContract.Presenter createPresenter() {
        return new PatientRegistrationDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_patient_registration_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText("报到详情");
        setupBackBtn();

        // Defaults to 0 when the extra is missing, and the same value is reused unchanged by the
        // retry button.
        mRegistrationId = getIntent().getIntExtra(REGISTRATION_ID, 0);
        mPresenter.loadDetailById(mRegistrationId);

        // Retry reloads the same registration id; the login callback is left empty.
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                mPresenter.loadDetailById(mRegistrationId);
            }

            @Override
            public void loginClick() {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LoadingAdapter<StepItem, BaseViewHolder>(R.layout.list_item_patient_registration_step, null) {

            @Override
            protected void convert(BaseViewHolder helper, StepItem item) {
                helper.setText(R.id.tv_status, item.title)
                        .setText(R.id.tv_time, item.time)
                        .setText(R.id.tv_info, item.info);
                // Only the row built from the current status has isFirst set, so only that row
                // gets a status icon; a status other than the three handled ones sets no icon.
                if (item.isFirst) {
                    helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.black));
                    switch (item.status) {
                        case "待验证":
                            helper.setBackgroundRes(R.id.iv_status, R.mipmap.registration_step_waiting);
                            break;
                        case "已接受":
                            helper.setBackgroundRes(R.id.iv_status, R.mipmap.registration_step_pass);
                            break;
                        case "拒绝":
                            helper.setBackgroundRes(R.id.iv_status, R.mipmap.registration_step_refuse);
                            break;
                    }
                } else {
                    helper.setBackgroundRes(R.id.iv_status, R.mipmap.registration_step_past);
                    helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_ABABAB));
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setDetailData(ResPatientRegistrationDetail.DataBean data) {
        stateLayout.showContentView();

        ResPatientRegistrationDetail.DataBean.DoctorInfoBean doctorInfo = data.getDoctor_info();

        Glide.with(getActivity())
                .load(doctorInfo.getDoctor_portrait())
                .placeholder(R.mipmap.pic_doctor)
                .error(R.mipmap.pic_doctor)
                .transform(new CircleImageTransformer(getActivity()))
                .into(ivHeadIcon);
        tvDoctorName.setText(doctorInfo.getDoctor_name());
        tvDoctorTitle.setText(doctorInfo.getDoctor_title());
        tvHospitalName.setText(doctorInfo.getDoctor_hospital());
        tvDepartment.setText(doctorInfo.getClinical_department());

        // Timeline order is newest first: an accepted registration ends as [current status,
        // approval, submission], three rows, while a pending or refused one ends as [current
        // status, submission], two rows.
        List<StepItem> list = new ArrayList<>();

        StepItem stepItem = new StepItem();
        // The status is copied so convert can pick the icon; the switch below sets title, info and
        // time from the same value.
        stepItem.status = data.getStatus();
        stepItem.isFirst = true;
        switch (data.getStatus()) {
            // A pending review has no audit time yet, so this row's time stays an empty string.
            case "待验证":
                stepItem.title = "审核中";
                stepItem.info = "您向" + doctorInfo.getDoctor_name() + "医生提交的门诊/住院患者报到请求成功，医生会尽快为您审核，请耐心等待!";
                break;
            case "已接受":
                // The chat button is made visible only here, for accepted registrations.
                btnChat.setVisibility(View.VISIBLE);
                stepItem.title = "报到成功，获取交流机会";
                stepItem.time = data.getAudit_time();

                // This row is added before the current-status row is inserted at index 0, so it
                // ends up second.
                StepItem receiveItem = new StepItem();
                receiveItem.title = "审核通过";
                receiveItem.info = "您向" + doctorInfo.getDoctor_name() + "医生提交的门诊/住院患者报到请求审核成功";
                receiveItem.time = data.getAudit_time();
                list.add(receiveItem);
                break;
            case "拒绝":
                stepItem.title = "审核未通过";
                stepItem.info = "很抱歉，您的报到未通过审核！";
                stepItem.time = data.getAudit_time();
                break;
        }

        // Inserting at index 0 keeps the current status on top, whatever the switch added first.
        list.add(0, stepItem);

        // Submission is always the last row and is timed by the creation time.
        StepItem submitItem = new StepItem();
        submitItem.title = "提交报到资料";
        submitItem.time = data.getCreate_time();
        list.add(submitItem);

        mAdapter.setNewData(list);

        // Kept for the click handlers; both values are replaced on every successful load.
        mPatientInfo = data.getPatient_info();
        mGroupId = data.getGroup_id();
    }

    @Override
    public void showErrorView() {
        stateLayout.showNoNetworkView();
    }

    /**
     * Click handler that the view binding attaches to the chat button and to the show-patient-info
     * view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_patient_info:
                if (null != mPatientInfo) {
                    Intent intent = new Intent(getActivity(), PatientRegistrationInfoActivity.class);
                    // The bean goes in as an extra and is read back with getSerializableExtra in
                    // PatientRegistrationInfoActivity.
                    intent.putExtra(PatientRegistrationInfoActivity.PATIENT_INFO, mPatientInfo);
                    startActivity(intent);
                }
                break;
            case R.id.btn_chat:
                if (!TextUtils.isEmpty(mGroupId)) {
                    IMLoginManager.get().startGroupChat(this, mGroupId);
                } else {
                    showToast("无法与医生会话");
                }
                break;
        }
    }

    /**
     * One timeline row; its fields default to empty strings, so setText in convert gets text even
     * for steps that leave a field unset.
     */
    static class StepItem {
        public String status = "";
        public String title = "";
        public String time = "";
        public String info = "";
        public boolean isFirst;
    }
}
