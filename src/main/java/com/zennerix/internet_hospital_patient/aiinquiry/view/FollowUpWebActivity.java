/*
 * Loads a follow-up web page from the "url" extra, with an enter=android parameter added. After
 * each page finishes, hookUrl maps the page's route prefix to a native action: open the detail
 * page, the record list or the doctor list, or simply close this screen.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.os.Build;
import android.os.Bundle;

import com.zennerix.internet_hospital_patient.common.util.WebUrlUtil;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 随访web页
 *
 */
public class FollowUpWebActivity extends WebViewActivity {

    private static final String BASE_URL = "https://followup.example/";
    private static final String DOCTOR_ROUTER_URL = BASE_URL + "zhsf/#/doctors";
    private static final String RECORD_ROUTER_URL = BASE_URL + "zhsf/#/record";
    private static final String RECORD_DETAIL_ROUTER_URL = BASE_URL + "zhsf/#/recordDetail";
    private static final String SZ_ZH_MEDICAL_FINISH_URL = BASE_URL + "zhsf/#/finish";

    /**
     * Makes sure the detail route starts FollowUpDetailWebActivity only once, even if that route
     * finishes loading again before this screen closes.
     */
    private boolean isRedirectToDetail =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (Build.VERSION.SDK_INT >= 21) {
                    super.onPageFinished(view, url);
                }
                hookUrl(url);
            }
        });
        String url = "" + getIntent().getStringExtra("url");
        url += url.contains("?") ? "&" : "?";
        url += "enter=android";
        loadUrl(url);
        tvTitle.setText("随访");
    }

    private boolean hookUrl(String url) {
        // This check must come before the record route, because "zhsf/#/recordDetail" also starts
        // with "zhsf/#/record". Reversing the order would send detail pages to the record list.
        if (url.startsWith(RECORD_DETAIL_ROUTER_URL)) {
            if(!isRedirectToDetail) {
                String flowId = (String) WebUrlUtil.urlRequest(url, true).get("flow_id");
                String recordId = (String) WebUrlUtil.urlRequest(url, true).get("diagnosis_id");
                FollowUpDetailWebActivity.start( this, flowId);
                isRedirectToDetail =true;
                finish();
            }
            return true;
        } else if (url.startsWith(RECORD_ROUTER_URL)) {
            //随访列表
            FollowUpRecordListActivity.start(this,
                    (String) WebUrlUtil.urlRequest(url, true).get("flow_id"),
                    (String) WebUrlUtil.urlRequest(url, true).get("diagnosis_id"));
            finish();
            return true;
        } else if (url.startsWith(DOCTOR_ROUTER_URL)) {
            // Only flow_id is passed on to the doctor list.
            String flowId = (String) WebUrlUtil.urlRequest(url, true).get("flow_id");
            String recordId = (String) WebUrlUtil.urlRequest(url, true).get("diagnosis_id");
            //flow_id传给推荐医生列表
            FURecommendDoctorListActivity.start(this, flowId);
            finish();
            return true;
        } else if (url.startsWith(SZ_ZH_MEDICAL_FINISH_URL)) {
            // The finish route closes this screen but falls through to return false.
            finish();
        }
        return false;
    }
}
