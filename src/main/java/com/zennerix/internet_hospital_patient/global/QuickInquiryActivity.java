package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

//速问
public class QuickInquiryActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Alpha builds load the page address from Constants, and other builds load a fixed page
        // address.
        if (App.isAlpha()) {
            loadUrl(Constants.SPEED_INQUIRY);
        } else {
            loadUrl("https://h5.patient-portal.example/v2/#/patient/dryeye/speedInquiry");
        }
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The base handling runs only on Lollipop and later. The title is replaced only
                // when the page reports a non-empty one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    super.onPageFinished(view, url);
                String currentTitle = view.getTitle();
                if (!TextUtils.isEmpty(currentTitle)) {
                    tvTitle.setText(currentTitle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (hookUrl(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }

            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }

            private boolean hookUrl(String url) {
                if (url.startsWith("info://closepage")) {
                    finish();
                    return true;
                } else if (url.startsWith("info://speedInquiry")) {
                    Uri indentUri = Uri.parse(url);
                    Intent intent = new Intent(QuickInquiryActivity.this, OnlineConsultApplyActivity.class);
                    intent.putExtra("extra_consult_type", Mapping.ConsultMethod.QUITE_PICTURE.getCode());
                    // The payment query parameter is passed as a string, which is null if absent,
                    // and the patient id is passed as 0.
                    intent.putExtra("extra_money", indentUri.getQueryParameter("payment"));
                    intent.putExtra("extra_patient_id", 0);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("info://myInquiry")) {
                    Intent intent = new Intent(QuickInquiryActivity.this, ConsultListActivity.class);
                    startActivity(intent);
                    return true;
                } else {
                    webView.loadUrl(url);
                    JSHookAop.loadUrl(webView, url);
                    return true;
                }
            }
        });
    }
}
