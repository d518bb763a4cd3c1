package com.zennerix.internet_hospital_patient.common.view.txweb;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.ActivityRoute;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqOnsultDetailBean;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description 通用web页面
 */
public class BaseWebViewActivity extends AppCompatActivity {
    private static final String mHomeUrl = "";
    /**
     * Request code used by every image picker launch; onActivityResult uses it to tell chooser
     * results apart from other results.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Created in initWebView and reachable by subclasses after super.onCreate returns; null before
     * that, which onDestroy and onKeyDown check.
     */
    protected WebView mWebView;

    /**
     * Log tag read by the anonymous clients at call time, so a change made through setTAG applies
     * to later log lines.
     */
    private String TAG = "BaseWebViewActivity";

    /**
     * Pending callback from onShowFileChooser, expecting an array of URIs; set before the picker
     * starts and cleared once answered, so each page request is answered once.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Pending single-URI callback from the openFileChooser variants; onActivityResult uses it only
     * when uploadMessageAboveL is null.
     */
    private ValueCallback<Uri> uploadMessage;

    //再按一次退出（返回）按钮
    private long mClickBackTime = 0;

    /**
     * Every URL load is claimed by the app by returning true, so the WebView never navigates on
     * its own; loads that should stay in the page are issued again explicitly.
     */
    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // App-specific schemes are handled first; respond returns false for unknown
                // prefixes and for doctor links with bad parameters, which then fall through to
                // the handling below.
                boolean adr = respond(url);
                if (adr) {
                    return true;
                }

                if (url.startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Ordinary links load into this same view instead of leaving for an external
                    // browser.
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Log.i(TAG, "onPageStarted, view:" + webView + ", url:" + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i(TAG, "onPageFinished, view:" + webView + ", url:" + url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String description, String url) {
                Log.e(TAG, "onReceivedError: " + i + ", description: " + description + ", url: " + url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                String uri = webResourceRequest.getUrl().toString();
                if (uri.contains("debugdebug")) {
                    Log.i("AterDebug", "shouldInterceptRequest");
                    FileInputStream localCopy = null;
                    try {
                        localCopy = new FileInputStream(new File("/sdcard/1.png"));
                    } catch (Exception e) {
                    }

                    return new WebResourceResponse("image/*", "utf-8", localCopy);
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
    }

    /**
     * Replaces the page's alert, confirm, beforeunload and prompt dialogs with non-cancelable
     * native dialogs, and sends file inputs to the image picker.
     */
    private void initWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                Log.i(TAG, "onProgressChanged, newProgress:" + i + ", view:" + webView);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The dialog cannot be dismissed by back or outside taps, so the script's wait
                // ends only through a button; returning true tells the WebView the app owns the
                // dialog.
                new AlertDialog.Builder(BaseWebViewActivity.this)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialogInterface, i) -> {
                            // confirm releases the blocked script; the helper call then reports
                            // the click to analytics.
                            result.confirm();
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        })
                        .setCancelable(false)
                        .show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(BaseWebViewActivity.this)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialogInterface, i) -> {
                            result.confirm();
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        })
                        .setNegativeButton("Cancel", (dialogInterface, i) -> {
                            // Cancel makes the page's confirm() call return false.
                            result.cancel();
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        })
                        .setCancelable(false)
                        .show();

                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                // Confirming lets the page unload; Cancel keeps the user on the current page.
                new AlertDialog.Builder(BaseWebViewActivity.this)
                        .setTitle("页面即将跳转")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialogInterface, i) -> {
                            result.confirm();
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        })
                        .setNegativeButton("Cancel", (dialogInterface, i) -> {
                            result.cancel();
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                final EditText editText = new EditText(BaseWebViewActivity.this);
                // Masked input: what the user types is hidden as in a password field.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                new AlertDialog.Builder(BaseWebViewActivity.this)
                        .setTitle("JS弹窗Override")
                        .setMessage(message)
                        .setView(editText)
                        .setPositiveButton("OK", (dialogInterface, i) -> {
                            // The typed text becomes the return value of the page's prompt() call;
                            // there is no Cancel button.
                            result.confirm(editText.getText().toString());
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            // Each openFileChooser variant stores the single-URI callback and opens the picker,
            // ignoring accept type and capture hints.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                launcherImagePicker();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                launcherImagePicker();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                launcherImagePicker();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Held until onActivityResult answers it, possibly with null; returning true
                // commits the app to calling it.
                uploadMessageAboveL = filePathCallback;

                launcherImagePicker();

                return true;

            }
        });
    }

    /**
     * Reconfigures the ImagePicker instance on every launch: single selection, no cropping, camera
     * tile shown, Glide loading the thumbnails.
     */
    private void launcherImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setFocusWidth(700);
        imagePicker.setFocusHeight(450);
        imagePicker.setShowCamera(true);
        imagePicker.setImageLoader(new GlideImageLoader());
        Intent intent = new Intent(BaseWebViewActivity.this, ImageGridActivity.class);
        // The result returns to onActivityResult under FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
    }


    private void initJavaScriptInterface() {
        Activity context = this;
        mWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void openDebugX5() {
                // Bridge calls arrive on a background thread while WebView methods must run on the
                // UI thread, hence the post.
                context.runOnUiThread(() -> {
                    mWebView.loadUrl("http://debugx5.qq.com");
                    // Reports the same load to the analytics bridge hook, as initWebView does for
                    // its start URL.
                    JSHookAop.loadUrl(mWebView,"http://debugx5.qq.com");
                });
            }

            @JavascriptInterface
            public void openQRCodeScan() {
            }

            @JavascriptInterface
            public void openWebkit(){
                // Opens SystemWebViewActivity as a separate screen on top of this one.
                Intent intent=new Intent(context, SystemWebViewActivity.class );
                startActivity(intent);
            }

        }, "Android");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain webViewContainer, into which initWebView adds the view.
        setContentView(R.layout.activity_webview);

        // Runs after setContentView so the container exists; subclasses may override initWebView.
        initWebView();
    }

    protected void initWebView() {
        // Created in code rather than inflated, then attached to the container.
        mWebView = new WebView(this);

        ViewGroup webViewContainer = findViewById(R.id.webViewContainer);
        webViewContainer.addView(mWebView);

        WebSettings settings = mWebView.getSettings();
        // JavaScript is needed for the bridge object and for the page dialogs handled above.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true); // 启动数据库缓存

        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true); // 使能使用DomStorage


        // Clients and bridge are installed before the first loadUrl, so the start page already
        // goes through respond and the native dialogs.
        initWebViewClient();
        initWebChromeClient();
        initJavaScriptInterface();


        // 设置cookies
        String domain = getDomain(mHomeUrl);
        // Cookies are written before loading so the first request carries the user's token and the
        // platform marker; each call sets one name=value pair for the host part of the start URL.
        setCookie(domain, "token=" + UserManager.get().getToken());
        setCookie(domain, "platform=android");

        mWebView.loadUrl(mHomeUrl);
        JSHookAop.loadUrl(mWebView,mHomeUrl);
    }

    private String getDomain(String url) {
        String tmp = url.replace("http://", "");
        tmp = tmp.replace("https://", "");

        if (tmp.contains("/")) {
            tmp = tmp.substring(0, tmp.indexOf('/'));
        }

        return tmp;
    }

    /**
     * Stores one cookie for the given host and persists it at once: flush on API levels above
     * Lollipop, the sync manager otherwise. The sync manager instance is created on every call so
     * the older path has one.
     */
    private void setCookie(String url, String cookieTail) {
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookieTail);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            cookieSyncManager.sync();
        }
    }

    protected void setTAG(String tag) {
        TAG = tag;
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before super.onDestroy; the null check covers the case where
        // initWebView never ran.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through page history; the exit logic applies only when there is no
            // earlier page.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

            long secondClickBackTime = System.currentTimeMillis();
            // Exit needs two presses within 3000 ms. Example: a press at 10000 ms stores that time
            // and shows the toast; a press at 12500 ms gives 2500, under the limit, so the
            // activity finishes. With mClickBackTime starting at 0, the first press always shows
            // the toast.
            long startLongTime = secondClickBackTime - mClickBackTime;
            if (startLongTime < 3000) {
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                mClickBackTime = secondClickBackTime;
            }

            // Back is consumed in every case, so the default back behavior never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Answers and clears the array callback from onShowFileChooser; does nothing for other request
     * codes or when no such callback is pending.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;
        // A standard OK result is read from its clip data or data URI; when both exist, the single
        // data URI replaces the clip list.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE && intent != null) {
            // 图片选择器的结果
            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
            // A non-OK result with data is read as the image picker's reply: the first selected
            // item's file path becomes the upload.
            results = new Uri[]{Uri.fromFile(new File(imageItems.get(0).path))};
        }

        // Null is delivered when nothing was chosen, which ends the page's pending upload;
        // clearing the field lets the next chooser request start fresh.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback, the result belongs to no upload.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }

            // Default single-URI answer: the returned data URI on OK, null otherwise.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                // As in the array path, the picker's selection is read from a non-OK result
                // carrying extra_result_items, and the first item's path replaces the default.
                if (resultCode != RESULT_OK && intent != null) {
                    // 图片选择器的结果
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                    if (imageItems != null && !imageItems.isEmpty()) {
                        result = Uri.fromFile(new File(imageItems.get(0).path));
                    }
                }
                uploadMessage.onReceiveValue(result);
                // Cleared so one chooser request gets one answer.
                uploadMessage = null;
            }
        }
    }

    /**
     * 在url中拦截js传过来的命令
     */
    private boolean respond(String url) {
        
        // Maps app-specific URLs to native actions and returns true when the URL is consumed.
        // Prefixes are tested in order with startsWith, so the first match wins. Doctor and ask
        // links with a missing or non-numeric id or profession return false, and the caller then
        // loads them as ordinary pages.
        if (url.startsWith("info://go_inquiry/")) {
            // Reports success to the activity that started this page, then closes it.
            setResult(Activity.RESULT_OK);
            onBackPressed();
            return true;
        }else if(url.startsWith("tbnjbscheme://")){
            // This scheme is swallowed with no action, so the WebView never tries to open it.
            return true;
        }else if (url.startsWith("info://activity")){
            // ActivityRoute picks the target screen from the full URL.
            ActivityRoute.goByUrl(this, url);
            return true;
        }else if (url.startsWith("info://closepage")){
            onBackPressed();
            return true;
        }else if (url.startsWith("info://onlineDiagnose")) { //跳转到科室列表
            Intent intent = new Intent(this,DepartmentListActivity.class);
            startActivity(intent);
            return true;
        }else if (url.startsWith("info://speedInquiry")) { //跳转 图文问诊
            Uri uri = Uri.parse(url);
            // Payment stays a string and is null when the query lacks it; the patient id is passed
            // as 0.
            String price = uri.getQueryParameter("payment");//单元价格
            Intent intent = new Intent(this, OnlineConsultApplyActivity.class);
            intent.putExtra("extra_consult_type", Mapping.ConsultMethod.QUITE_PICTURE.getCode());
            intent.putExtra("extra_money", price);
            intent.putExtra("extra_patient_id", 0);
            startActivity(intent);
            return  true;
        } else if (url.startsWith("info://goXerophthalmiaDoctor")) {
            Uri uri = Uri.parse(url);
            // A missing hasNum counts as true.
            boolean hasNum = uri.getBooleanQueryParameter("hasNum", true);
            Intent intent = new Intent(this,DepartmentListActivity.class);
            // Opens the department list preset to the ophthalmology department and its
            // all-subdepartments entry.
            intent.putExtra("extra_show_type", 5);
            intent.putExtra("extra_target_department_name", "眼科");
            intent.putExtra("extra_target_secondary_department_name", "眼科 - 全部");
            intent.putExtra("active_type", 2);
            intent.putExtra("has_num", hasNum);
            startActivity(intent);
            return true;
        } else if (url.startsWith("info://myInquiry")) {
            startActivity(new Intent(this, ConsultListActivity.class));
            return true;
        } else if (url.startsWith("info://doctor")) {
            //跳转医生详情页
            //info://doctor?id={医生id}&name={姓名}&profession={职业}

            Uri uri = Uri.parse(url);
            String doctorName = uri.getQueryParameter("name");
            String doctorID = uri.getQueryParameter("id");
            String professionCode = uri.getQueryParameter("profession");

            // isDigitsOnly returns true for an empty string, so the isEmpty checks are needed;
            // together they require both values to be non-empty digit strings.
            if (!TextUtils.isEmpty(doctorID) && !TextUtils.isEmpty(professionCode) && TextUtils.isDigitsOnly(professionCode) && TextUtils.isDigitsOnly(doctorID)) {
                int pCode = Integer.parseInt(professionCode);
                int id = Integer.parseInt(doctorID);

                // Pharmacists get the native detail screen; every other profession opens the
                // Flutter doctor page with show type 5 and active type 2.
                if (pCode == Mapping.Profession.PHARMACIST.getCode()) {
                    Intent intent = new Intent(this, PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id", id);
                    intent.putExtra("extra_pharmacist_name", doctorName);
                    startActivity(intent);
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("extra_doctor_id", id);
                    params.put("extra_doctor_name", doctorName);
                    params.put("EXTRA_SHOW_TYPE", 5);
                    params.put("active_type", 2);
                    //进入flutter页面
                    DoctorDetailActivity.toFlutterPage(params);
                }

                // Only valid parameters consume the URL here; otherwise control reaches the final
                // return false.
                return true;
            }
        }else if (url.startsWith("service://doctor")) {
            //跳转医生服务包
            //  service://doctor 之后为base64编码的参数
            String params = url.substring(22);
            // The Base64 payload starts at a fixed offset and ends at the first '&', so a trailing
            // query such as payment is left out of decoding; the full URL is parsed below to read
            // that query.
            int queryStart = params.indexOf('&');
            if (queryStart >= 0) {
                params = params.substring(0, queryStart);
            }
            Uri uri = Uri.parse(url);
            ReqOnsultDetailBean paramsBean = new ReqOnsultDetailBean();
            try{
                 // On bad Base64 or JSON the exception is logged and the empty bean created above
                 // is kept.
                 paramsBean = JSON.parseObject(new String(Base64.decode(params.getBytes(),0)), ReqOnsultDetailBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Service 1 opens a rapid, paid picture consultation; active type is 2 for
            // quick-active doctors, 1 otherwise.
            if(paramsBean.getService() == 1){
                //是图文
                Intent intent = new Intent(this, OnlineConsultApplyActivity.class);
                intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
                intent.putExtra("extra_doctor_id", paramsBean.getId());
                intent.putExtra("extra_doctor_name", paramsBean.getDoctor_name());
                intent.putExtra("extra_doctor_department_name", paramsBean.getClinical_department_show());
                intent.putExtra("extra_order_free", false);
                intent.putExtra("extra_order_rapid", true);
                intent.putExtra("extra_money", uri.getQueryParameter("payment"));

                if(paramsBean.isIs_quick_active()){
                    intent.putExtra("active_type", 2);
                } else { intent.putExtra("active_type", 1); }
                startActivity(intent);
            }else if (paramsBean.getService() == 2) {
                Intent intent = new Intent(this, OnlineConsultApplyActivity.class);
                intent.putExtra("extra_consult_type", Mapping.ConsultMethod.MEDIA.getCode());
                intent.putExtra("extra_doctor_id", paramsBean.getId());
                intent.putExtra("extra_doctor_name", paramsBean.getDoctor_name());
                intent.putExtra("extra_doctor_department_name", paramsBean.getClinical_department_show());
                intent.putExtra("extra_order_free", false);
                intent.putExtra("extra_order_rapid", false);
                intent.putExtra("active_type", 1);
                startActivity(intent);
            }

            return true;
        }else if (url.startsWith("info://askhe")){
            //跳转问医生(问他)页面
            //info://askhe?id={ID}&name={姓名}&profession={职业}

            Uri uri = Uri.parse(url);
            String doctorName = uri.getQueryParameter("name");
            String doctorID = uri.getQueryParameter("id");
            String professionCode = uri.getQueryParameter("profession");

            // Same checks and routing as the doctor link, except the id is parsed as a long, so
            // ids beyond int range are accepted.
            if (!TextUtils.isEmpty(doctorID) && !TextUtils.isEmpty(professionCode) && TextUtils.isDigitsOnly(professionCode) && TextUtils.isDigitsOnly(doctorID)) {
                int pCode = Integer.parseInt(professionCode);
                long id = Long.parseLong(doctorID);

                if (pCode == Mapping.Profession.PHARMACIST.getCode()) {
                    Intent intent = new Intent(this, PharmacistDetailActivity.class);
                    // The pharmacist id goes in as a long extra here, where the doctor link passes
                    // an int.
                    intent.putExtra("extra_pharmacist_id", id);
                    intent.putExtra("extra_pharmacist_name", doctorName);
                    startActivity(intent);
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("extra_doctor_id", id);
                    params.put("extra_doctor_name", doctorName);
                    params.put("EXTRA_SHOW_TYPE", 5);
                    params.put("active_type", 2);
                    //进入flutter页面
                    DoctorDetailActivity.toFlutterPage(params);
                }

                return true;
            }
        }

        // Unmatched URLs are left to shouldOverrideUrlLoading.
        return false;
    }
}
