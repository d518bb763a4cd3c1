package com.zennerix.internet_hospital_patient.global;

import android.os.Bundle;

import com.zennerix.internet_hospital_patient.common.Constants;

/**
 * 我的报告：the user's blood-sugar reports, a page of the H5 site opened with the login token.
 */
public class SugarReportDetailActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的报告");
        loadUrl(Constants.SUGAR_REPORT);
    }
}
