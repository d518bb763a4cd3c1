/*
 * Shows a live broadcast's web page using the "title" and "url" extras set by the list adapter.
 * All link navigation stays inside the same web view. After each page finishes loading, a script
 * is injected that wires the page's fullscreen video button to onClickFullScreen through the
 * JavaScript interface "localBridge". fullScreen switches the requested orientation between
 * portrait and landscape.
 */
package com.zennerix.internet_hospital_patient.livebroadcast.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

public class LiveWebViewActivity extends WebViewActivity {
    public static final String EXTRA_ARTICLE_ENTITY = "extra_article_entity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                final WebView webView1 = LiveWebViewActivity.this.webView;
                webView1.loadUrl(s);
                JSHookAop.loadUrl(webView1, s);
                return true;
            }

            // Request-based variant that handles the request's URL the same way.
            protected boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                final WebView webView1 = LiveWebViewActivity.this.webView;
                webView1.loadUrl(url);
                JSHookAop.loadUrl(webView1, url);
                return true;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                // super.onPageFinished runs only on Lollipop and later, but the script is injected
                // on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    super.onPageFinished(webView, s);
                }
                // Injection waits for the page to finish because the script looks up the first
                // element with class 'uni-video-fullscreen', which must already exist in the DOM.
                injectJs();
            }
        });
        webView.setWebChromeClient(new PlayChromeClient() {
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                String title = "...";
                if (title.equals(s)) {
                }
            }
        });


        // These keys match the extras put by LiveBroadcastAdapter's click listener.
        tvTitle.setText(getIntent().getStringExtra("title"));
        loadUrl(getIntent().getStringExtra("url"));
        // The name "localBridge" must match the object the injected script calls.
        webView.addJavascriptInterface(this, "localBridge");
    }

    private void injectJs() {
        final WebView webView = this.webView;
        // The script is both loaded and reported to JSHookAop, the same pattern used for
        // navigation.
        webView.loadUrl("javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){localBridge.onClickFullScreen();return false;});");
        JSHookAop.loadUrl(webView, "javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){localBridge.onClickFullScreen();return false;});");
    }

    @JavascriptInterface
    public void onClickFullScreen() {
        //点击全屏按钮
    }

    public void fullScreen() {
        Configuration cf = getResources().getConfiguration();
        // Portrait switches to landscape, and any other orientation switches back to portrait.
        if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置为横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
        }
    }
}
