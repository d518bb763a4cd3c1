/*
 * Shows the logistics page for one order in the shared WebView screen under a fixed title,
 * formatting the order id extra (0 when absent) into Constants.PAGE_URL_LOGISTIC.
 */
package com.zennerix.internet_hospital_patient.global;

import android.os.Bundle;

import com.zennerix.internet_hospital_patient.common.Constants;

/**
 * 物流信息
 */
public class LogisticActivity extends WebViewActivity {

    public static final String EXTRA_ORDER_ID = "extra_order_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("物流信息");
        int orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        String url = String.format(Constants.PAGE_URL_LOGISTIC, orderId);
        loadUrl(url);
    }
}
