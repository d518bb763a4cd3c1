package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.os.Bundle;
import android.view.View;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;

import java.util.Locale;

public class DoctorEvaluationActivity extends WebViewActivity {
    public static final String EXTRA_PATIENT_ID = "extra_patient_id";
    public static final String EXTRA_DOCTOR_ID = "extra_doctor_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0. In that case the screen shows a toast and closes before any
        // page loads. Otherwise the id is formatted into the evaluation URL with Locale.CHINA.
        // Both callers put the id as a long.
        long doctorId = getIntent().getLongExtra(EXTRA_DOCTOR_ID, 0);
        if (doctorId == 0) {
            CenterToastUtil.showToast(this, "参数错误！");
            finish();
            return;
        }
        setTitle("患者评价");
        loadUrl(String.format(Locale.CHINA, Constants.PAGET_URL_DOCTOR_EVALUATION, doctorId));
    }

    /**
     * Click target of the back-button binding. Clicks from any other id are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }

    }
}
