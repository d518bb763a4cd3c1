package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.util.WebUrlUtil;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

/**
 * 随访详情web页
 */
public class FollowUpDetailWebActivity extends WebViewActivity {

    /**
     * RECORD_ROUTER_URL is built from this base and matched as a prefix of each finished page's
     * URL in hookUrl.
     */
    private static final String BASE_URL = "https://followup.example/";
    private static final String RECORD_ROUTER_URL = BASE_URL + "zhsf/#/record";

    /**
     * Links with this prefix ask for a native screen instead of a page; hookRedirectUrl reads
     * their flow_id query parameter.
     */
    private static final String KEY_DYNAMIC = "dynamic://";
    /**
     * The id goes under "bundle_id", the same key onCreate reads; a missing or empty id makes the
     * new screen close with a toast.
     */
    public static void start(Context preActivity, String flowId) {
        Intent it = new Intent(preActivity, FollowUpDetailWebActivity.class);
        it.putExtra("bundle_id", flowId);
        preActivity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never loads a link on its own; a link
                // that is not hooked is loaded here explicitly and also passed to JSHookAop.
                if(hookRedirectUrl(url)){
                    return true;
                }else {
                    webView.loadUrl(url);
                    JSHookAop.loadUrl(webView, url);
                    return true;
                }
            }

            // Handles the request-based form of the callback the same way as the string form
            // above.
            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if(hookRedirectUrl(url)){
                    return true;
                }else {
                    webView.loadUrl(url);
                    JSHookAop.loadUrl(webView, url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (Build.VERSION.SDK_INT >= 21) {
                    super.onPageFinished(view, url);
                }
                // Runs after every finished page, so a page that lands on the record route is
                // replaced by the native record list.
                hookUrl(url);
            }
        });
        String followId = getIntent().getStringExtra("bundle_id");
        if (TextUtils.isEmpty(followId)) {
            CenterToastUtil.showToast(this, "参数错误");
            finish();
            // Returning here skips loadUrl and the title, so nothing loads for an empty id.
            return;
        }
        // PAGE_URL_FOLLOW_UP_DETAIL is used as a format string, and the flow id is substituted
        // into it.
        loadUrl(String.format(Constants.PAGE_URL_FOLLOW_UP_DETAIL, followId));
        tvTitle.setText("随访详情");
    }

    @Override
    protected void handleOnBack() {
        finish();
    }

    private boolean hookUrl(String url) {
        // flow_id and diagnosis_id are taken from the URL by WebUrlUtil.urlRequest and passed to
        // the list screen. This screen then finishes, and the method returns true.
        if(url.startsWith(RECORD_ROUTER_URL)) {
            //随访列表
            FollowUpRecordListActivity.start(this,
                    (String) WebUrlUtil.urlRequest(url, true).get("flow_id"),
                    (String) WebUrlUtil.urlRequest(url, true).get("diagnosis_id"));
            finish();
            return true;
        }
        return false;
    }
    private boolean hookRedirectUrl(String url) {
        if(url.startsWith(KEY_DYNAMIC)){
            Uri uri = Uri.parse(url);
            String flowId = uri.getQueryParameter("flow_id");
            //跳转到推荐医生列表
            if (!TextUtils.isEmpty(flowId)) {
                FURecommendDoctorListActivity.start(this, flowId);
                return true;
            }
        }
        return false;
    }
}
