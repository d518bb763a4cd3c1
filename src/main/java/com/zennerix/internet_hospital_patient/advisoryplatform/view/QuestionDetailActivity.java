package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.global.WebViewActivity;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Locale;

public class QuestionDetailActivity extends WebViewActivity {

    /**
     * When the type extra is missing, the page for the user's own question is shown.
     */
    public static final String EXTRA_QUESTION_TYPE = "extra_question_type";// 1 查看我的问诊；其他 查看他人的问诊
    public static final String EXTRA_QUESTION_ID = "extra_question_id";

    public static final int TYPE_QUESTION_MINE = 1;
    public static final int TYPE_QUESTION_OTHERS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int type = getIntent().getIntExtra(EXTRA_QUESTION_TYPE, TYPE_QUESTION_MINE);
        // When the id extra is missing, 0 is formatted into the URL as is.
        int questionId = getIntent().getIntExtra(EXTRA_QUESTION_ID, 0);
        String url;
        if (type == TYPE_QUESTION_MINE) {
            // A fixed locale keeps the number formatting independent of the device's language
            // settings.
            url = String.format(Locale.CHINA, Constants.PAGE_URL_MY_QUESTION, questionId);
        } else {
            url = String.format(Locale.CHINA, Constants.PAGE_URL_OTHERS_QUESTION, questionId);
        }

        // Both overloads of shouldOverrideUrlLoading route URLs the same way, so older and newer
        // WebView callbacks behave alike. Returning true means the client handles every navigation
        // itself.
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (jumpToDoctorDetail(url)) {
                    return true;
                }

                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }

            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                if (jumpToDoctorDetail(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
                return true;
            }
        });

        toolBar.setVisibility(View.GONE);

        loadUrl(url);
    }

    private boolean jumpToDoctorDetail(String url) {
        if (url.startsWith("info://doctor")) {
            Uri uri = Uri.parse(url);
            String name = uri.getQueryParameter("name");
            String id = uri.getQueryParameter("id");
            String profession = uri.getQueryParameter("profession");

            // isDigitsOnly rejects signs, spaces and letters, so parseInt below only ever sees
            // digit strings.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(profession)
                    && TextUtils.isDigitsOnly(profession) && TextUtils.isDigitsOnly(id)) {
                int professionValue = Integer.parseInt(profession);
                int idValue = Integer.parseInt(id);

                if (professionValue == Mapping.Profession.PHARMACIST.getCode()) {
                    Intent intent = new Intent(QuestionDetailActivity.this, PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id", idValue);
                    intent.putExtra("extra_pharmacist_name", name);
                    startActivity(intent);
                } else {
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("extra_doctor_id", idValue);
                    paramsMap.put("extra_doctor_name", name);
                    DoctorDetailActivity.toFlutterPage(paramsMap);
                }
                return true;
            }
        } else if (url.startsWith("consult://")) {
            // Starts a new question flow and leaves this detail page on the back stack.
            startActivity(new Intent(QuestionDetailActivity.this, InitiateQuestionActivity.class));
            return true;
        } else if (url.startsWith("info://closepage")) {
            QuestionDetailActivity.this.finish();
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through the WebView's history; only when there is no earlier page does
        // the activity handle the key normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
