/*
 * Order confirmation screen for a medicine consult. It reads the apply request from the launching
 * intent, asks the presenter for the doctor and patient details, and fills the screen through
 * setDoctorInfo and setPatientInfo. The pay button stays disabled until the presenter calls
 * enablePay. A tap then sends the price shown on screen, together with the request, to
 * placeConsultOrder. If the presenter reports a price change or a duplicate ongoing order, a
 * confirm dialog either returns RESULT_OK to the caller or opens the existing order's detail.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.ConfirmMedicineOrderContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.ConfirmMedicineOrderPresenter;
import com.zennerix.internet_hospital_patient.order.view.ConsultOrderDetailActivity;
import com.evnonor.framework.base.BaseDialogFragment;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ConfirmMedicineOrderActivity extends MVPActivityImpl<ConfirmMedicineOrderContract.Presenter> implements ConfirmMedicineOrderContract.View {

    /**
     * Intent key under which the caller must put the parcelable ReqMedicineConsultApplyBean;
     * initView reads it with no null check.
     */
    public static final String EXTRA_ORDER_ENTITY = "extra_order_entity";
    @BindView(R.id.tv_label_order_type)
    TextView tvLabelOrderType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_label_order_money)
    TextView tvLabelOrderMoney;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_id_card_no)
    TextView tvPatientIdCardNo;
    @BindView(R.id.iv_doctor_head_icon)
    ImageView ivDoctorHeadIcon;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_desc)
    TextView tvDoctorDesc;
    @BindView(R.id.tv_label_total)
    TextView tvLabelTotal;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.bottomBar)
    RelativeLayout bottomBar;
    @BindView(R.id.tv_patient_age_gender)
    TextView tvPatientAgeGender;

    /**
     * applyBean is set in initView and reused by setDoctorInfo and the pay click.
     */
    private ReqMedicineConsultApplyBean applyBean;
    /**
     * money is the price text computed in setDoctorInfo and sent unchanged to placeConsultOrder,
     * so the presenter can compare it with the current price.
     */
    private String money;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_medicine_order;
    }

    @Override
    protected void initView() {
        super.initView();

        // Disabled so payment cannot be placed before the presenter has loaded the data and called
        // enablePay.
        btnPay.setEnabled(false);

        setTitleText("订单确认");
        applyBean = getIntent().getParcelableExtra(EXTRA_ORDER_ENTITY);

        // The ids come straight from the intent's request bean; the results arrive later through
        // setDoctorInfo and setPatientInfo.
        mPresenter.loadDoctorPatientInfo(applyBean.getDoctor_id(), applyBean.getPatient_id());
    }

    @Override
    protected ConfirmMedicineOrderContract.Presenter createPresenter() {
        return new ConfirmMedicineOrderPresenter();
    }

    @Override
    public void setPatientInfo(ResPatientListBean.DataBean patient) {
        tvPatientIdCardNo.setText(patient.getPatient_id_card());
        tvPatientName.setText(patient.getName());
        // Gender and age are joined with three spaces into one text.
        tvPatientAgeGender.setText(patient.getGender_show() + "   " + patient.getAge());
    }

    @Override
    public void setDoctorInfo(ResDoctorDetailBean.DataBean doctor) {
        // The pharmacist placeholder image shows while loading and also when the portrait fails to
        // load, cropped to a circle.
        Glide.with(this)
                .load(doctor.getPortrait())
                .placeholder(R.mipmap.pic_pharmacist)
                .error(R.mipmap.pic_pharmacist)
                .transform(new CircleImageTransformer(this))
                .into(ivDoctorHeadIcon);
        tvDoctorName.setText(doctor.getDoctor_name());
        tvDoctorTitle.setText(doctor.getTitle_show());
        tvDoctorDesc.setText(doctor.getHospital_name() + " " + doctor.getClinical_department_show());

        List<ResDoctorDetailBean.DataBean.ServicesBean> servicesBeans = doctor.getServices();

        // Defaults to "0.00", which is kept for a free order and also when none of the doctor's
        // services matches the medicine-consult type.
        money = "0.00";

        // For a paid order, only the first service whose code equals the medicine-consult code
        // sets the price. Its value is turned into text by string concatenation, so the displayed
        // format follows that value's own string form rather than the "0.00" pattern.
        if (!applyBean.getLocalData().isFreeOrder()) {
            for (int i = 0; i < servicesBeans.size(); i++) {
                ResDoctorDetailBean.DataBean.ServicesBean servicesBean = servicesBeans.get(i);
                if (servicesBean.getService() == Mapping.ServiceType.MEDICINE_CONSULT.getCode()) {
                    money = servicesBean.getPrice() + "";
                    break;
                }
            }
        }

        // The same money string is shown twice: with a yuan suffix in the order row and after a "¥
        // " prefix in the total.
        tvOrderMoney.setText(money + "元");
        tvTotal.setText("¥ " + money);
    }


    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_pay:
                // Sends the displayed money rather than a fresh price, so the presenter sees what
                // the user saw.
                mPresenter.placeConsultOrder(money, applyBean);
                break;
        }
    }

    @Override
    public void enablePay() {
        btnPay.setEnabled(true);
    }

    @Override
    public void showPriceChangeDialog() {
        new DialogConfirm.Builder()
                .content("订单价格发生变化，请重新下单")
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        // Confirming tells the calling screen RESULT_OK and closes this one so the
                        // order can be placed again; cancelling only dismisses the dialog.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    public void showRepeatDialog(final int oldOrderId) {

        new DialogConfirm.Builder()
                .content("与该医生存在进行中订单\n请勿重复")
                .negativeMenuText("取消")
                .positiveMenuText("查看")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View view) {
                        super.buttonRight(view);
                        // Opens the existing order's detail with its id and the extra_is_wz flag
                        // set to true, then finishes this screen so back navigation does not
                        // return to the confirmation.
                        Intent intent = new Intent(getActivity(), ConsultOrderDetailActivity.class);
                        intent.putExtra("extra_order_id", oldOrderId);
                        intent.putExtra("extra_is_wz", true);

                        startActivity(intent);
                        finish();

                    }
                }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }
}
