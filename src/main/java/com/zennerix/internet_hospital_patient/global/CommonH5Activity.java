package com.zennerix.internet_hospital_patient.global;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.tencent.smtt.sdk.WebView;

/**
 *
 * 加载 Intent data 中 url 参数指向的 H5 页面
 *
 */
public class CommonH5Activity extends WebViewActivity {

    public static final String IS_SHOW_BACK = "isShowBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a data URI there is nothing to load, so the activity closes before any view
        // setup.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }
        boolean isShow = getIntent().getBooleanExtra(IS_SHOW_BACK, false);
        if (isShow) {
            toolBar.setVisibility(View.VISIBLE);
        } else {
            toolBar.setVisibility(View.GONE);
        }
        webView.setWebChromeClient(new PlayChromeClient(){
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(!"...".equals(title)) {
                    tvTitle.setText(title);
                }
            }

        });
        webView.setWebViewClient(new CustomWebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                final String url = webResourceRequest.getUrl().toString();
                Log.i("webView", url);
                if(url.startsWith("tbnjbscheme://")) {
                    return true;
                }
                if(url.startsWith("info://activity")){
                    com.zennerix.internet_hospital_patient.common.ActivityRoute.goByUrl(CommonH5Activity.this, url);
                    return true;
                }
                // Casts the request to the Tencent request interface so the parent's matching
                // overload handles it.
                return super.shouldOverrideUrlLoading(webView,
                        (com.tencent.smtt.export.external.interfaces.WebResourceRequest) webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Log.i("webView", s);
                if(s.startsWith("tbnjbscheme://")) {
                    return true;
                }
                if(s.startsWith("info://activity")){
                    com.zennerix.internet_hospital_patient.common.ActivityRoute.goByUrl(CommonH5Activity.this, s);
                    return true;
                }
                if (s.startsWith("info://closepage")) {
                    onBackPressed();
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
        // getQueryParameter decodes the value, so an encoded page address in the data URI arrives
        // in plain form; a missing or empty url leaves the web view blank.
        String url = getIntent().getData().getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
