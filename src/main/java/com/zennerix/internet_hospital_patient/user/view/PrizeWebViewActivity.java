package com.zennerix.internet_hospital_patient.user.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogShare;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogWXImageShare;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class PrizeWebViewActivity extends WebViewActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, PrizeWebViewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both overloads return true, so the web view never handles a navigation by itself. The
        // older callback receives a string, while the newer one takes the URL from the request.
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (respond(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;

            }

            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (respond(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The base onPageFinished is called only on API 21 and above, but injectJs runs
                // after every finished page on any version.
                if (Build.VERSION.SDK_INT >= 21) {
                    super.onPageFinished(webView, url);
                }
                injectJs();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if ("...".equals(title)) {
                    return;
                }
                tvTitle.setText(title);
            }
        });
        // The flag is read before it is overwritten, so the first open sends true and every later
        // open sends false. commit writes synchronously, so the next launch sees false.
        SharedPreferences preferences = getSharedPreferences("preference", MODE_PRIVATE);
        boolean isFirstLoad = preferences.getBoolean("is_first_load_prize_web", true);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_first_load_prize_web", false);
        editor.commit();
        setTitle("我的福利");
        // With a fresh install this loads ACTIVITY_INVITE + "?isFirst=true".
        loadUrl(Constants.ACTIVITY_INVITE + "?isFirst=" + isFirstLoad);

    }

    private boolean respond(String url) {
        Log.i("dev_user", "url:" + url);
        if (url.startsWith("share://invite/")) {
            int picStart = url.indexOf("https://");
            if (picStart < 0) {
                return true;
            }
            String picUrl = url.substring(picStart);
            new DialogWXImageShare.Builder()
                    .sharePicUrl(picUrl)
                    .build()
                    .show(getSupportFragmentManager(), DialogShare.class.getSimpleName());
            return true;
        }
        return false;
    }

    private void injectJs() {
        // Relies on the page having at least one element with that class and on a localBridge
        // object exposed to the page. Returning false stops the page's own handling of that click.
        String js = "javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){localBridge.onClickFullScreen();return false;});";
        webView.loadUrl(js);
        JSHookAop.loadUrl(webView, js);
    }
}
