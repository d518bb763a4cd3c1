/*
 * Shows the chronic-disease renewal guide with a white status bar and a title. Its start button
 * opens ChronicIndexActivity and closes this screen, while the back icon acts like the back key.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.util.StatusBarUtil;

/**
 * @ClassName ChronicGuideActivity
 * @Description 慢病续方引导页
 */
public class ChronicGuideActivity extends BaseActivity {

    @Override
    protected void configureStatusBar() {
        super.configureStatusBar();
        // Applied after the base configuration, so this white colour takes effect last.
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("慢病续方");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.chronic_activity_guide;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_start:
                // Finishing right after starting the index screen removes the guide, so pressing
                // back on the index does not return here.
                startActivity(new Intent(this, ChronicIndexActivity.class));
                finish();
                break;
        }
        // Each click, whichever view it came from, is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
