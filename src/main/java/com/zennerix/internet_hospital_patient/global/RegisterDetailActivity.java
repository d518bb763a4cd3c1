package com.zennerix.internet_hospital_patient.global;

import android.os.Bundle;

import com.zennerix.internet_hospital_patient.common.Constants;

import java.util.Locale;

/**
 * 报到详情：the page of one patient registration (报到), opened from the IM notice
 * "patient_register_receive" with its reg_id under EXTRA_ORDER_ID.
 */
public class RegisterDetailActivity extends WebViewActivity {

    public static final String EXTRA_ORDER_ID = "extra_order_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("报到详情");
        int regId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        loadUrl(String.format(Locale.CHINA, Constants.PAGE_URL_REGISTER_DETAIL, regId));
    }
}
