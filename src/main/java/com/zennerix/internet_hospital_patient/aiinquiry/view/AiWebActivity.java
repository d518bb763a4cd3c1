/*
 * Shows a triage web page. It first asks a service for a start URL, using the patient's id and the
 * order source. All page navigation stays inside this WebView. Each URL that is loaded or finishes
 * loading goes through hookUrl. A doctor-details URL opens a native doctor or pharmacist page,
 * chosen by orderType, and closes this screen. A finish URL closes it. The URL request is held in
 * a CompositeDisposable that is disposed in onDestroy.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.thirtyparty.zhyx.ResGetPreConsultUrlBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.util.CenterToastUtil;
import com.zennerix.internet_hospital_patient.common.util.WebUrlUtil;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AiWebActivity extends WebViewActivity {

    private static final String BASE_URL = "https://triage.example/";

    private static final String SZ_ZH_MEDICAL_BASE_URL = "znfz/#/start?";

    /**
     * hookUrl closes the activity when any URL contains this fragment.
     */
    private static final String SZ_ZH_MEDICAL_FINISH_URL = "znfz/#/finish";

    /**
     * hookUrl reads doctorName and doctorId from the query of a URL containing this fragment, then
     * opens the matching native detail page.
     */
    private static final String CHECK_DONE_TAG = "znfz/#/doctorDetails?";

    /**
     * Holds the start-URL request, so that onDestroy can cancel it and its callbacks cannot reach
     * a finished activity.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    private int orderSource;
    private int orderType;
    private ResPatientListBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to NORMAL_CLINIC. Only ELECTRIC_CLINIC_24_HOUR changes the request below, by
        // sending 2 instead of 1.
        orderSource = getIntent().getIntExtra("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
        // Picks the target of a doctor-details URL. DOCTOR opens the doctor page, and any other
        // value opens the pharmacist page.
        orderType = getIntent().getIntExtra("bundle_type", Mapping.Profession.DOCTOR.getCode());
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When hookUrl takes the URL it is not loaded. Otherwise the URL is loaded in this
                // same WebView, and JSHookAop is given the same URL. Returning true keeps the
                // system from handling it.
                if (hookUrl(url)) return true;
                WebView webView = AiWebActivity.this.webView;
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }

            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (hookUrl(url)) return true;
                WebView webView = AiWebActivity.this.webView;
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The base onPageFinished runs only on API 21 and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    super.onPageFinished(view, url);
                }
                // Finished pages are checked too, so a marker URL that is not routed through
                // shouldOverrideUrlLoading is still acted on. The result is ignored because the
                // page is already loaded.
                hookUrl(url);
            }
        });
        // Must be present: its id is sent in the request below and passed on to the detail pages
        // in hookUrl.
        dataBean = getIntent().getParcelableExtra("bundle_data");
        showContent();
        showLoadingTextDialog(R.string.text_loading, 15000000L);

        disposable.add(new MvpModel().getZHYXService().getExConsuleUrl(dataBean.getId(), orderSource == Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode() ? 2 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HttpSubscriber<ResGetPreConsultUrlBean>() {
                    @Override
                    protected void onSuccess(ResGetPreConsultUrlBean result, int code, String message) {
                        hideLoadingTextDialog();
                        String url = result.getData().getUrl();
                        String token = "enter=android";
                        // Adds the enter=android parameter with the right separator. For example,
                        // a?b=1 becomes a?b=1&enter=android, and a becomes a?enter=android.
                        loadUrl(url + (url.contains("?") ? "&" : "?") + token);
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) {
                        hideLoadingTextDialog();
                        CenterToastUtil.showToast(AiWebActivity.this, "网络错误");
                    }
                }));
        tvTitle.setText("智能分诊");
    }

    private boolean hookUrl(String url) {
        if (url.contains(CHECK_DONE_TAG)) {
            // Decodes after splitting so percent-encoded query values such as doctorName are read
            // as plain text.
            Map<String, String> map = WebUrlUtil.urlRequest(url, true);
            String doctorName = map.get("doctorName");
            String id = map.get("doctorId");
            long doctorId = 0;
            try {
                // A missing id becomes 0. A value that is not a number also leaves doctorId at 0,
                // because the exception is caught. For example, doctorId=abc gives 0.
                doctorId = Long.parseLong(id == null ? "0" : id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (orderType == Mapping.Profession.DOCTOR.getCode()) {
                // Records this page as the source before the doctor page opens. Both branches then
                // finish this activity, so going back skips the triage page.
                UserManager.get().setInComePageName("AI智诊");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("extra_doctor_name", doctorName);
                hashMap.put("extra_doctor_id", doctorId);
                hashMap.put("extra_patient_id", dataBean.getId());
                hashMap.put("extra_order_source", orderSource);
                DoctorDetailActivity.toFlutterPage(hashMap);
                finish();
            } else {
                Intent intent = new Intent(AiWebActivity.this, PharmacistDetailActivity.class);
                intent.putExtra("extra_pharmacist_name", doctorName);
                intent.putExtra("extra_pharmacist_id", doctorId);
                intent.putExtra("extra_patient_id", dataBean.getId());
                startActivity(intent);
                finish();
            }
            // Returning true tells shouldOverrideUrlLoading not to load the marker URL.
            return true;
        }
        if (url.contains(SZ_ZH_MEDICAL_FINISH_URL)) {
            // The finish URL closes the screen but still returns false, so the caller goes on to
            // load it.
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending start-URL request, so hideLoadingTextDialog and loadUrl cannot run
        // after destruction.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
