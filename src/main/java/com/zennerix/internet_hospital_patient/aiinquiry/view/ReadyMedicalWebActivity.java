/*
 * Hosts a web-based pre-consultation page and turns its navigation into an activity result.
 * onCreate sets up the inherited webView so that every link is loaded in place after hookUrl has
 * checked it. It also lets page-finish events and script-initiated window closes end the screen.
 * It then requires a ReqConsultApplyBean extra and loads the EXTRA_URL page tagged with
 * enter=android. hookUrl is the single decision point: a URL with the completion tag finishes with
 * RESULT_OK, and a URL with the leave tag finishes with RESULT_EXIT.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 准备就位
 */
public class ReadyMedicalWebActivity extends WebViewActivity {
    /**
     * Result code reported when the user leaves without completing, so callers can tell it apart
     * from RESULT_OK.
     */
    public static final int RESULT_EXIT = 500;
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_ENTITY = "extra_entity";
    
    /**
     * Matched as a substring anywhere in the URL, so any path containing "/finish" counts as
     * leaving.
     */
    private static final String SZ_ZH_MEDICAL_FINISH_URL = "/finish";
    /**
     * Checked before the leave tag in hookUrl, so a URL containing both is treated as completion.
     */
    private static final String CHECK_DONE_TAG = "/completesuccessful";
    
    private ReqConsultApplyBean mEntity;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // to read local file
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new CustomWebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never navigates by itself; URLs
                // without a tag are loaded explicitly below and also passed to the analytics hook.
                if (hookUrl(url)) {
                    return true;
                }
                
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }
            
            // Same handling as the String overload, with the URL taken from the request.
            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (hookUrl(url)) {
                    return true;
                }
                
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    super.onPageFinished(view, url);
                }
                
                // Also checks the finished page's URL, so a tag URL reached without passing
                // through the override callbacks still ends the screen; the return value is not
                // needed here.
                hookUrl(url);
            }
            
        });
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A page closing its own window counts as leaving, not as completion.
                setResultAbort();
                finish();
            }
            
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
            
        });
        tvTitle.setText("智能预问诊");
        mEntity = getIntent().getParcelableExtra(EXTRA_ENTITY);
        // The entity is required; without it the screen shows an error toast and closes before any
        // page is loaded.
        if (mEntity == null) {
            CenterToastUtil.showToast(this, "参数错误");
            finish();
            return;
        }
        
        // Concatenating with an empty string yields a non-null String, so contains cannot throw.
        // Example: "page.html" becomes "page.html?enter=android", while "page.html?a=1" becomes
        // "page.html?a=1&enter=android".
        String url = getIntent().getStringExtra(EXTRA_URL) + "";
        url += url.contains("?") ? "&" : "?";
        url += "enter=android";
        loadUrl(url);
    }
    
    /**
     * Returns true when the URL has ended the activity, which also tells the override callbacks
     * that the load was consumed.
     */
    private boolean hookUrl(String url) {
        if (url.contains(CHECK_DONE_TAG)) {
            setResultOk();
            finish();
            return true;
        }
        
        // 离开
        if (url.contains(SZ_ZH_MEDICAL_FINISH_URL)) {
            setResultAbort();
            finish();
            return true;
        }
        return false;
    }
    
    private void setResultAbort() {
        setResult(RESULT_EXIT);
    }
    
    private void setResultOk() {
        setResult(RESULT_OK);
    }
}
