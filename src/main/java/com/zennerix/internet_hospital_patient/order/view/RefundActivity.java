/*
 * Shows the refund-request screen under a fixed title, and its click handler simply closes the
 * page.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnonor.framework.base.BaseActivity;
import com.zennerix.internet_hospital_patient.R;

/**
 * 申请退款成功页：问诊订单退款提交后打开
 */
public class RefundActivity extends BaseActivity {

    TextView tvTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("申请退款");
    }

    /**
     * Ignores which view was tapped; every call finishes the activity.
     */
    public void onViewClicked(View view) {
        finish();
    }
}
