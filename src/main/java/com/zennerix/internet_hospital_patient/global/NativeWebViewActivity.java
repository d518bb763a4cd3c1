/*
 * Displays a web page in the platform WebView. onCreate sets the title and loads the URL from the
 * intent extras, a chrome client drives the progress bar, and onViewClicked steps back through
 * page history before closing the screen.
 */
package com.zennerix.internet_hospital_patient.global;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnonor.framework.base.BaseActivity;
import com.zennerix.internet_hospital_patient.R;

/**
 * 系统WebView打开协议页面（隐私弹窗里的链接），extras: title, url
 */
public class NativeWebViewActivity extends BaseActivity {

    /**
     * These are not assigned here but are used right after super.onCreate, so they must be bound
     * by then.
     */
    WebView webview;
    TextView titleTv;
    ProgressBar progressBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_native_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(getIntent().getStringExtra("title"));
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a new page starts
                // loading below that.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onViewClicked(View view) {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }
}
