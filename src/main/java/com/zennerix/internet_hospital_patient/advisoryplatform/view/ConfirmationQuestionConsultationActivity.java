/*
 * Confirms a question-consultation order before payment. initData reads a ReqInitiateQuestionBean
 * from the intent, shows its question, and passes it to the presenter's loadNecData. The presenter
 * then fills in the patient and price and calls enablePay; until then the pay button stays
 * disabled. A pay click calls submitOrder. On success onSubmitSucceed opens PayActivity with the
 * stored price and finishes with RESULT_OK. The price-change dialog also finishes with RESULT_OK
 * when confirmed.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.ConfirmationQuestionConsultationContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.presenter.ConfirmationQuestionConsultationPresenter;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.CheckDoubleClick;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.pay.view.PayActivity;
import com.evnonor.framework.base.BaseDialogFragment;

/**
 * @Description: 问题咨询订单确认
 */

public class ConfirmationQuestionConsultationActivity extends MVPActivityImpl<ConfirmationQuestionConsultationPresenter>
        implements ConfirmationQuestionConsultationContract.View {
    TextView tvTotal;
    ImageView ivBack;
    TextView tvOrderType;
    TextView tvOrderMoney;
    TextView tvPatientName;
    TextView tvPatientIdCardNo;
    TextView tvPatientAgeGender;
    TextView tvDiseaseDescription;
    TextView btnPay;

    /**
     * Set by setPrice and passed on to PayActivity in onSubmitSucceed.
     */
    private String price;
    private boolean isMatch = false;
    /**
     * Intent key under which the caller puts the parcelable ReqInitiateQuestionBean; initData
     * needs this extra to be present.
     */
    public static final String EXTRA_TABLE_DATA = "extra_table_data";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirmation_question_consultation;
    }

    @Override
    protected ConfirmationQuestionConsultationPresenter createPresenter() {
        return new ConfirmationQuestionConsultationPresenter();
    }

    @Override
    protected void initView() {
        setTitleText("订单确认");
        tvOrderType.setText("问题咨询");
        //加载完数据再允许支付
        btnPay.setEnabled(false);
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        ReqInitiateQuestionBean table = intent.getParcelableExtra(EXTRA_TABLE_DATA);
        tvDiseaseDescription.setText(table.getQuestion());
        mPresenter.loadNecData(table);
    }

    @Override
    public void showPriceChangeDialog() {
        // Only the positive button sets RESULT_OK and closes the screen, so the user must start
        // the order again with the new price.
        new DialogConfirm.Builder()
                .content("订单价格发生变化，请重新下单")
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                    @Override
                    public void buttonRight(View v) {
                        super.buttonRight(v);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
    }

    @Override
    public void onSubmitSucceed(int orderId) {
        setResult(Activity.RESULT_OK);
        // Passes the advisory-platform pay type code, the new order id and the price stored by
        // setPrice. RESULT_OK is set first, so it is already in place when finish runs.
        PayActivity.start(getActivity(), Mapping.PayType.ADVISORY_PLATFORM.getCode(), orderId, 0, price, -1);
        finish();
    }

    @Override
    public void setPatientInfo(ResPatientListBean.DataBean dataBean) {
        tvPatientIdCardNo.setText(dataBean.getPatient_id_card());
        tvPatientName.setText(dataBean.getName());
        // Gender and age are joined by three spaces on one line.
        tvPatientAgeGender.setText(dataBean.getGender_show() + "   " + dataBean.getAge());
        isMatch = dataBean.isIs_match();
    }

    @Override
    public void enablePay() {
        btnPay.setEnabled(true);
    }

    @Override
    public void setPrice(String money) {
        // The same value is shown in two formats, for example "30" becomes "30元" and "￥30".
        price = money;
        tvOrderMoney.setText(money + "元");
        tvTotal.setText("￥" + money);
    }

    public void onViewClicked(View view) {
        // Repeated fast taps are dropped here on top of the binding's debouncing, so one order is
        // not submitted twice from double taps.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                mPresenter.submitOrder();
                break;
        }
    }
}
