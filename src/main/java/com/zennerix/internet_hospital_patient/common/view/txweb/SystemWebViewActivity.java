/*
 * Hosts a single platform WebView created in code, with JavaScript, file access, zoom, database
 * and DOM storage enabled. Its client keeps every navigation inside the view except tel: links,
 * which open the dialer. The page comes from the launching Intent's data string, or from mHomeUrl
 * when that string is null or empty. Back steps through page history before leaving the activity,
 * and the view is destroyed with the activity.
 */
package com.zennerix.internet_hospital_patient.common.view.txweb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The same page as BaseWebViewActivity, shown in the system (android.webkit) WebView instead of
 * X5. Opened by the "Android.openWebkit()" JS bridge call, with no extras; an Intent data URI, if
 * set, is loaded instead of the home URL.
 */
public class SystemWebViewActivity extends AppCompatActivity {
    private static final String mHomeUrl = "";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches stops the WebView from navigating on its own, so
                // every load passes through this method.
                return true;
            }
        });

        String url = getIntent().getDataString();
        mWebView.loadUrl(TextUtils.isEmpty(url) ? mHomeUrl : url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the activity handles it as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
