/*
 * Hosts an external payment web page and watches its navigation. Payment-app schemes are handed to
 * the system, payment hosts are loaded with a chained Referer header, and some portal URLs close
 * the flow. When navigation reaches a payment host, the next onResume shows a processing dialog,
 * waits five seconds, then closes. With an order id it leaves through onBackPressed, which opens
 * the order detail; without one it returns RESULT_OK.
 */
package com.zennerix.internet_hospital_patient.global;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogLoading;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class PrescriptionPayActivity extends WebViewActivity {

    private static final String PAY_URL = "pay_url";

    private static final String ORDER_ID = "order_id";
    /**
     * The Referer header for the next load of a payment host. It starts as a fixed payment-center
     * origin and is replaced by each payment URL loaded.
     */
    private String referer = "https://paycenter.ehaoyao.com";
    private int mOrderId;

    /**
     * Set when navigation reaches a payment host. The next onResume reads it to start the
     * post-payment wait.
     */
    private boolean mIsGoPay;

    /**
     * @param orderId 订单id
     */
    public static void start(Activity context,String payUrl,int orderId){
        Intent intent = new Intent(context,PrescriptionPayActivity.class);
        intent.putExtra(PAY_URL,payUrl);
        intent.putExtra(ORDER_ID,orderId);
        // Launched for a result with request code 404. The result is RESULT_OK only when the order
        // id is 0.
        context.startActivityForResult(intent, 404);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(PAY_URL);
        mOrderId = getIntent().getIntExtra(ORDER_ID,0);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.i("webView","url:" + url);
                try {
                    // Payment-app scheme URLs are sent to the system as ACTION_VIEW intents. If
                    // starting fails, for example because no app handles the scheme, the exception
                    // is swallowed and the URL is still consumed.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // This host is loaded with the current Referer header, and referer then becomes
                // this URL for the next hop.
                if(url.contains("https://wx.tenpay.com")){
                    mIsGoPay = true;
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    webView.loadUrl(url,extraHeaders);
                    referer = url;
                    return true;
                }else if(url.contains("https://mclient.alipay.com")){
                    mIsGoPay = true;
                }else if(url.contains("https://www.patient-portal.example/")){
                    onBackPressed();
                    return true;
                }else if(url.contains("https://api.patient-portal.example:8012/api/v1/online-inquiry/ehaoyao/status/check")){
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load rather than proceeding.
                sslErrorHandler.cancel();
            }
        });
        if(!TextUtils.isEmpty(url)){
            loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mIsGoPay){
            mIsGoPay = false;
            DialogLoading.newInstance(R.string.text_processing, 5000, false).show(getSupportFragmentManager(), "activityDialogLoading");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(5000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(mOrderId!=0){
                                onBackPressed();
                            }else{
                                setResult(Activity.RESULT_OK);
                            }
                            finish();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,PrescriptionOrderDetailActivity.class);
        intent.putExtra("extra_order_id",mOrderId);
        startActivity(intent);
    }
}
