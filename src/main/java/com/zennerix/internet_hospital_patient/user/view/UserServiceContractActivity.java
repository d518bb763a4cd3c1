package com.zennerix.internet_hospital_patient.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

public class UserServiceContractActivity extends WebViewActivity {

    /**
     * Extra key read in onCreate, whose values are the TYPE_ constants below.
     */
    public static final String TYPE = "type";
    public static final int TYPE_STATEMENT = 1;
    public static final int TYPE_LAW = 2;
    public static final int TYPE_PRIVACY = 3;
    public static final int TYPE_INFORMED_CONSENT =4;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UserServiceContractActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebViewClient(new WebViewActivity.CustomWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true in each case to keep navigation here. An intercepted link closes
                // the screen, and any other URL is loaded into this view explicitly.
                if (share(url)) return true;
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView,url);
                return true;
            }

            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (share(url)) return true;
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView,url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // super.onPageFinished runs only on API 21 and later, while the script injection
                // happens on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    super.onPageFinished(view, url);
                }
                injectJs();
            }
        });
        // A missing extra falls back to TYPE_STATEMENT. A value outside 1 to 4 sets no title and
        // loads nothing.
        int type = getIntent().getIntExtra(TYPE, TYPE_STATEMENT);
        if (type == TYPE_STATEMENT) {
            setTitle("示例医疗隐私保护政策");
            loadUrl(Constants.PAGE_SERVICE_CONTRACT_URL);
        } else if (type == TYPE_LAW) {
            setTitle("法律声明");
            loadUrl(Constants.PAGE_LAW_URL);
        }else if(type == TYPE_PRIVACY){
            setTitle("示例医疗用户协议");
            loadUrl(Constants.PRIVACY_PAGE);
        }else if(type == TYPE_INFORMED_CONSENT){
            setTitle("知情同意书");
            loadUrl(Constants.INFORMED_CONSENT);
        }
    }

    /**
     * Signals RESULT_OK and leaves through onBackPressed for the inquiry prefix. Any other URL
     * returns false so the caller loads it normally.
     */
    private boolean share(String url) {
        if (url.startsWith("info://go_inquiry/")) {
            setResult(RESULT_OK);
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Adds a click handler to the first element with class uni-video-fullscreen that calls the
     * page's localBridge.onClickFullScreen and returns false. If the page has no such element, the
     * script throws at the lookup and nothing is attached.
     */
    private void injectJs() {
        webView.loadUrl("javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){" +
                "localBridge.onClickFullScreen();" +
                "return false;" +
                "});");
        JSHookAop.loadUrl(webView,"javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){" +
                "localBridge.onClickFullScreen();" +
                "return false;" +
                "});");
    }
}
