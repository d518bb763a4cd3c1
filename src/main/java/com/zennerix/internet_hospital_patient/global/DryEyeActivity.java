package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebResourceRequest;

import com.alibaba.fastjson.JSON;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqOnsultDetailBean;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class DryEyeActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When App.isAlpha() is true the page comes from Constants.DRY_EYE; otherwise the fixed h5
        // address in the else branch is loaded.
        if (App.isAlpha()) {
            loadUrl(Constants.DRY_EYE);
        } else {
            loadUrl("https://h5.clinic.example/v2/#/patient/dryEye/home");
        }
        // The client extends the parent's CustomWebViewClient, so the overrides below can still
        // call through to its handlers.
        webView.setWebViewClient(new WebViewActivity.CustomWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The superclass handler runs only on API level 21 and above, but the title update
                // below runs on every level.
                if (Build.VERSION.SDK_INT >= 21) {
                    super.onPageFinished(view, url);
                }
                String pageTitle = view.getTitle();
                // An empty or null page title leaves the current toolbar text unchanged.
                if (!TextUtils.isEmpty(pageTitle)) {
                    tvTitle.setText(pageTitle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the app handled the navigation. Custom
                // schemes stop in hookUrl, and everything else is reloaded explicitly into this
                // activity's WebView and passed to the Sensors Data JS bridge hook.
                if (hookUrl(url)) {
                    return true;
                }
                WebView mWebView = DryEyeActivity.this.webView;
                mWebView.loadUrl(url);
                JSHookAop.loadUrl(mWebView, url);
                return true;
            }

            // This request-based variant loads every URL directly and never consults hookUrl.
            protected boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                WebView mWebView = DryEyeActivity.this.webView;
                mWebView.loadUrl(url);
                JSHookAop.loadUrl(mWebView, url);
                return true;
            }

            // Prefixes are checked with startsWith in the order below, and every path returns
            // true, including unrecognised URLs, which fall through to a plain reload at the end.
            // The boolean therefore only tells the caller to stop.
            private boolean hookUrl(String url) {
                // Closing the page finishes the activity rather than navigating the WebView back.
                if (url.startsWith("info://closepage")) {
                    finish();
                    return true;
                }
                if (url.startsWith("info://speedInquiry")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(DryEyeActivity.this, OnlineConsultApplyActivity.class);
                    intent.putExtra("extra_consult_type", Mapping.ConsultMethod.QUITE_PICTURE.getCode());
                    // The payment value is passed as a raw query string, or null when it is
                    // absent, and the patient id is fixed at 0.
                    intent.putExtra("extra_money", uri.getQueryParameter("payment"));
                    intent.putExtra("extra_patient_id", 0);
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("info://goXerophthalmiaDoctor")) {
                    Uri uri = Uri.parse(url);
                    // A missing hasNum defaults to true. Under the Android Uri rules, a value of
                    // "false" or "0" yields false and anything else yields true, so hasNum=0
                    // reaches the department list as false.
                    boolean hasNum = uri.getBooleanQueryParameter("hasNum", true);
                    Intent intent = new Intent(DryEyeActivity.this, DepartmentListActivity.class);
                    intent.putExtra("extra_show_type", 5);
                    intent.putExtra("extra_target_department_name", "眼科");
                    intent.putExtra("extra_target_secondary_department_name", "眼科 - 全部");
                    intent.putExtra("active_type", 2);
                    intent.putExtra("has_num", hasNum);
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("info://myInquiry")) {
                    Intent intent = new Intent(DryEyeActivity.this, ConsultListActivity.class);
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("info://doctor")) {
                    Uri uri = Uri.parse(url);
                    String name = uri.getQueryParameter("name");
                    String id = uri.getQueryParameter("id");
                    String profession = uri.getQueryParameter("profession");
                    // Only non-empty, digits-only id and profession values go on to parsing.
                    // Anything else, such as id=abc, is loaded as a normal page instead of opening
                    // a native screen.
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(profession)
                            || !TextUtils.isDigitsOnly(profession) || !TextUtils.isDigitsOnly(id)) {
                        // 不支持就直接显示
                        WebView mWebView = DryEyeActivity.this.webView;
                        mWebView.loadUrl(url);
                        JSHookAop.loadUrl(mWebView, url);
                        return true;
                    }
                    int pr = Integer.parseInt(profession);
                    // The id is parsed as a long here, unlike the int parse in the askhe branch.
                    long ids = Long.parseLong(id);
                    // A profession equal to the pharmacist code opens the native pharmacist page.
                    // Every other profession code goes to the Flutter doctor page with show type 5
                    // and active type 2, the same values the department list above receives.
                    if (pr == Mapping.Profession.PHARMACIST.getCode()) {
                        Intent intent = new Intent(DryEyeActivity.this, PharmacistDetailActivity.class);
                        intent.putExtra("extra_pharmacist_id", ids);
                        intent.putExtra("extra_pharmacist_name", name);
                        startActivity(intent);
                    } else {
                        // The entry page name is stored on the shared UserManager before the
                        // Flutter page opens.
                        UserManager.get().setInComePageName("干眼专区");
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("extra_doctor_id", ids);
                        params.put("extra_doctor_name", name);
                        params.put("EXTRA_SHOW_TYPE", 5);
                        params.put("active_type", 2);
                        DoctorDetailActivity.toFlutterPage(params);
                    }
                    return true;
                }
                // service参数Base64解码
                if (url.startsWith("service://doctor")) {
                    // Everything after the first 22 characters, up to any '&', is taken as the
                    // Base64 payload. The
                    // prefix itself is 16 characters, so 6 more characters are skipped after it. A
                    // URL shorter than 22 characters throws here, outside the try.
                    String str = url.substring(22);
                    // Cutting at the first '&' keeps later query parameters out of the payload:
                    // for a remainder of AAAA&payment=5, only AAAA is decoded.
                    int queryStart = str.indexOf('&');
                    if (queryStart >= 0) {
                        str = str.substring(0, queryStart);
                    }
                    // The full URL is parsed separately so that payment can be read from its
                    // query, while only the trimmed segment is decoded.
                    Uri uri = Uri.parse(url);
                    ReqOnsultDetailBean serviceBean = new ReqOnsultDetailBean();
                    try {
                        byte[] code = str.getBytes();
                        // Flag 0 is Base64.DEFAULT, and both the bytes above and the resulting
                        // string use the platform default charset.
                        byte[] decode = Base64.decode(code, 0);
                        String json = new String(decode);
                        serviceBean = JSON.parseObject(json, ReqOnsultDetailBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Service 1 opens a rapid picture consult that carries the page's payment,
                    // with active type 2 when the quick-active flag is set and 1 otherwise.
                    // Service 2 opens a non-rapid media consult with active type 1 and no payment.
                    // Any other value opens nothing, though the URL is still consumed.
                    if (serviceBean.getService() == 1) {
                        Intent intent = new Intent(DryEyeActivity.this, OnlineConsultApplyActivity.class);
                        intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
                        intent.putExtra("extra_doctor_id", serviceBean.getId());
                        intent.putExtra("extra_doctor_name", serviceBean.getDoctor_name());
                        intent.putExtra("extra_doctor_department_name", serviceBean.getClinical_department_show());
                        intent.putExtra("extra_order_free", false);
                        intent.putExtra("extra_order_rapid", true);
                        intent.putExtra("extra_money", uri.getQueryParameter("payment"));
                        if (serviceBean.isIs_quick_active()) {
                            intent.putExtra("active_type", 2);
                        } else {
                            intent.putExtra("active_type", 1);
                        }
                        startActivity(intent);
                    } else if (serviceBean.getService() == 2) {
                        Intent intent = new Intent(DryEyeActivity.this, OnlineConsultApplyActivity.class);
                        intent.putExtra("extra_consult_type", Mapping.ConsultMethod.MEDIA.getCode());
                        intent.putExtra("extra_doctor_id", serviceBean.getId());
                        intent.putExtra("extra_doctor_name", serviceBean.getDoctor_name());
                        intent.putExtra("extra_doctor_department_name", serviceBean.getClinical_department_show());
                        intent.putExtra("extra_order_free", false);
                        intent.putExtra("extra_order_rapid", false);
                        intent.putExtra("active_type", 1);
                        startActivity(intent);
                    }
                    return true;
                }
                if (url.startsWith("info://askhe")) {
                    Uri uri = Uri.parse(url);
                    String name = uri.getQueryParameter("name");
                    String id = uri.getQueryParameter("id");
                    String profession = uri.getQueryParameter("profession");
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(profession)
                            || !TextUtils.isDigitsOnly(profession) || !TextUtils.isDigitsOnly(id)) {
                        // 不支持就直接显示
                        WebView mWebView = DryEyeActivity.this.webView;
                        mWebView.loadUrl(url);
                        JSHookAop.loadUrl(mWebView, url);
                        return true;
                    }
                    int pr = Integer.parseInt(profession);
                    int ids = Integer.parseInt(id);
                    if (pr == Mapping.Profession.PHARMACIST.getCode()) {
                        Intent intent = new Intent(DryEyeActivity.this, PharmacistDetailActivity.class);
                        intent.putExtra("extra_pharmacist_id", (long) ids);
                        intent.putExtra("extra_pharmacist_name", name);
                        startActivity(intent);
                    } else {
                        UserManager.get().setInComePageName("干眼专区");
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("extra_doctor_id", ids);
                        params.put("extra_doctor_name", name);
                        params.put("EXTRA_SHOW_TYPE", 5);
                        params.put("active_type", 2);
                        DoctorDetailActivity.toFlutterPage(params);
                    }
                    return true;
                }
                // The skin and eye department shortcuts both use show type 2, and only the eye
                // variant also passes active type 1.
                if (url.startsWith("info://goskindoctor")) {
                    Intent intent = new Intent(DryEyeActivity.this, DepartmentListActivity.class);
                    intent.putExtra("extra_show_type", 2);
                    intent.putExtra("extra_target_department_name", "皮肤科");
                    intent.putExtra("extra_target_secondary_department_name", "皮肤科 - 全部");
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("info://goeyesdoctor")) {
                    Intent intent = new Intent(DryEyeActivity.this, DepartmentListActivity.class);
                    intent.putExtra("extra_show_type", 2);
                    intent.putExtra("extra_target_department_name", "眼科");
                    intent.putExtra("extra_target_secondary_department_name", "眼科 - 全部");
                    intent.putExtra("active_type", 1);
                    startActivity(intent);
                    return true;
                }
                // Any other URL, including ordinary http links, is loaded into this activity's
                // WebView.
                WebView mWebView = DryEyeActivity.this.webView;
                mWebView.loadUrl(url);
                JSHookAop.loadUrl(mWebView, url);
                return true;
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
