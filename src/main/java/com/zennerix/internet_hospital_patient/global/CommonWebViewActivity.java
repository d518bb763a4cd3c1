/*
 * Shows a web page inside the app, picked either by a fixed document type or by a URL passed in
 * the launch intent. Navigations the page starts go through respond(), which turns custom-scheme
 * links into native screens, Flutter pages or closing the screen, and loads all other links in the
 * same view. Long-pressing an image offers to save it to external storage on a background thread.
 * File-chooser requests from the page open a single-image picker, and onActivityResult hands the
 * chosen file back to whichever chooser callback is pending.
 */
package com.zennerix.internet_hospital_patient.global;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zennerix.internet_hospital_patient.common.ActivityRoute;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqOnsultDetailBean;
import com.zennerix.internet_hospital_patient.common.util.FileUtil;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.util.GlideImageLoader;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.framework.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Relies on webView, toolBar, loadUrl, isNeedToken and CustomWebViewClient, which this class uses
 * but does not declare, so they come from WebViewActivity.
 */
public class CommonWebViewActivity extends WebViewActivity {


    /**
     * Request code shared by launcherImagePicker and both result handlers; results carrying any
     * other code are never passed to the page.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Set once in onCreate from the TYPE extra, falling back to 1 (TYPE_STATEMENT) when the extra
     * is absent.
     */
    private int type;
    public static final String TYPE = "type";
    private static final String SHOW_TITLE="show_title";
    private static final String URL="url";

    /**
     * Values 1 to 10 pick a title and a fixed page in onCreate; TYPE_NOTICE_DETAIL has no fixed
     * page and only sets a title when a URL extra is given.
     */
    public static final int TYPE_STATEMENT = 1;//隐私政策
    public static final int TYPE_LAW = 2;//法律声明
    public static final int TYPE_PRIVACY = 3;// 用户协议
    public static final int TYPE_INFORMED_CONSENT = 4;//知情同意书
    public static final int TYPE_REGISTRATION_CODE = 5;
    public static final int TYPE_SERVICE = 6;// 服务协议
    public static final int TYPE_QUALIFICATION = 7;// 资质
    public static final int TYPE_NOTICE_DETAIL = 8;//公告详情
    public static final int TYPE_PEOPLE = 9;//个人信息收集清单
    public static final int TYPE_SDK = 10;//第三方数据共享

    /**
     * Passes no SHOW_TITLE or URL, so the toolbar stays visible and the page is chosen by type.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Same as start(context, type), except that showTitle == false hides the toolbar.
     */
    public static void start(Context context,int type,boolean showTitle){
        Intent intent=new Intent(context,CommonWebViewActivity.class);
        intent.putExtra(TYPE,type);
        intent.putExtra(SHOW_TITLE,showTitle);
        context.startActivity(intent);
    }

    /**
     * Puts no TYPE extra, so type falls back to 1 and the URL is loaded as given; no title is set
     * from a type and token use is not turned off.
     */
    public static void start(Context context,String url,boolean showTitle){
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(SHOW_TITLE,showTitle);
        intent.putExtra(URL,url);
        context.startActivity(intent);
    }

    //选择图片，onShowFileChooser 回调
    private ValueCallback<Uri[]> uploadMessageAboveL;
    //选择图片，openFileChooser 回调
    private ValueCallback<Uri> uploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(TYPE, 1);
        // Only the personal-information list (9) and third-party sharing (10) pages call
        // isNeedToken(false), and they do so before any page is loaded.
        if (type == TYPE_SDK||type==TYPE_PEOPLE) {
            isNeedToken(false);
        }
        webView.setWebViewClient(new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Custom schemes end in respond(). Every other link is loaded in this same view
                // and reported to JSHookAop. Returning true in both cases means the system never
                // hands the link to another app.
                if (respond(url)) {

                   return true;
                }

                webView.loadUrl(url);
                JSHookAop.loadUrl(webView,url);
                return true;
            }

            // Request-based variant (API 21+), with no @Override. It takes the same path as the
            // string-based one.
            protected boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                if (respond(url)) {
                    return true;
                }
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView,url);
                return true;

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // super.onPageFinished runs only on Lollipop and above; injectJs runs on every
                // version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    super.onPageFinished(webView, s);
                }
                // Runs after every page finish, so the fullscreen listener is attached again on
                // each page the view loads.
                injectJs();
            }

        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE hits open the save dialog; for these,
                // getExtra() holds the image URL.
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(CommonWebViewActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String picUrl = hitTestResult.getExtra();
                            // Glide's get() blocks, so the download and copy run on a new thread,
                            // and both toasts are posted back with runOnUiThread.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The name comes from the current time in milliseconds,
                                        // e.g. IMG_<millis>.png under DCIM/InternetHospital.
                                        File f = new File(Environment.getExternalStorageDirectory()
                                                + "/DCIM/InternetHospital", "IMG_" + System.currentTimeMillis() + ".png");
                                        // Waits for Glide to fetch the image into a local file.
                                        // Any exception from the download, mkdirs or copy leads to
                                        // the failure toast.
                                        File file = Glide.with(CommonWebViewActivity.this).load(picUrl).downloadOnly(174, 174).get();
                                        // Creates the target folder if it is missing, before the
                                        // copy needs it.
                                        f.getParentFile().mkdirs();
                                        FileUtil.copy(file, f);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(CommonWebViewActivity.this,"图片保存成功");
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showToast(CommonWebViewActivity.this,"图片保存失败");
                                            }
                                        });
                                    }
                                }
                            });
                            thread.start();
                            // The dialog clicks are passed to SensorsDataAutoTrackHelper for
                            // analytics tracking.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    builder.create().show();
                    return true;
                }
                // Long presses on anything other than an image also return true, so they are
                // consumed without showing a dialog.
                return true;
            }
        });

        // SHOW_TITLE defaults to true, so only an explicit false hides the toolbar.
        if(!getIntent().getBooleanExtra(SHOW_TITLE,true)){
            toolBar.setVisibility(View.GONE);
        }

        String url=getIntent().getStringExtra(URL);
        // Kept for respond(): the servicePackage branch reads the package id from this URL. It
        // stays null when no URL extra was passed.
        webUrl=url;
        Log.e("ssssss","-------"+url);
        // A non-empty URL extra wins over type. Type then only matters for the notice-detail
        // title.
        if(!TextUtils.isEmpty(url)){
            loadUrl(url);
            if (type == TYPE_NOTICE_DETAIL){
                setTitle("公告详情");
            }
        }else {
            // The first matching type sets the title and loads its page. Types with no branch
            // here, such as 8 without a URL, load nothing.
            if (type == TYPE_STATEMENT) {
                setTitle("安和e诊隐私保护政策");
                loadUrl(Constants.PAGE_SERVICE_CONTRACT_URL);
            } else if (type == TYPE_LAW) {
                setTitle("法律声明");
                loadUrl(Constants.PAGE_LAW_URL);
            } else if (type == TYPE_PRIVACY) {
                setTitle("安和e诊用户协议");
                loadUrl(Constants.PRIVACY_PAGE);
            } else if (type == TYPE_INFORMED_CONSENT) {
                setTitle("知情同意书");
                loadUrl(Constants.INFORMED_CONSENT);
            } else if (type == TYPE_REGISTRATION_CODE) {
                setTitle("我的注册码");
                loadUrl(Constants.REGISTRATION_CODE);
            }else if(type== TYPE_SERVICE){
                setTitle("安和e诊服务协议");
                loadUrl(Constants.SERVICE);
            }else if(type==TYPE_QUALIFICATION){
                setTitle("安和e诊");
                loadUrl(Constants.QUALIFICATION);
            }else if(type == TYPE_PEOPLE){
                setTitle("个人信息收集清单");
                loadUrl(Constants.PEOPLE);
            }else if(type==TYPE_SDK){
                setTitle("第三方数据共享");
                loadUrl(Constants.OTHER_SDK);
            }
        }
        // All four chooser hooks store their callback in a field and open the same picker; the
        // answer arrives later in onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this callback will be answered, which
                // onActivityResultAboveL does, with null on cancel.
                uploadMessageAboveL = filePathCallback;
                launcherImagePicker();
                return true;
            }

            // The openFileChooser overloads carry no @Override. They store the single-Uri callback
            // that onActivityResult answers directly.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                uploadMessage = uploadFile;
                launcherImagePicker();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                launcherImagePicker();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                launcherImagePicker();
            }
        });
    }

    private String webUrl;
    /**
     * Prefixes are checked in order and the first match wins; the report and servicePackage checks
     * use contains, so they match anywhere in the URL. Returning false makes the caller load the
     * URL in the web view.
     */
    private boolean respond(String url) {

        Log.e("respondsss",url+"--->");
        // Sets RESULT_OK before closing, so a caller that started this screen for a result can
        // tell that the page asked to go to an inquiry.
        if (url.startsWith("info://go_inquiry/")) {
            setResult(RESULT_OK);
            onBackPressed();
            return true;
        }else if(url.startsWith("tbnjbscheme://")){
            return true;
        }else if(url.startsWith("info://activity")){

            ActivityRoute.goByUrl(this,url);
            return true;
        }else if(url.startsWith("info://closepage")){
            onBackPressed();
            return true;
        }else if(url.contains("info://report")){
            onBackPressed();
            return true;
        }else if (url.contains("info://servicePackage")){
            String packageId=webUrl.substring(webUrl.lastIndexOf("=")+1);
            String equipId=url.substring(url.lastIndexOf("=")+1);
            SharedPreUtil.putString(this,""+packageId,equipId);
            FlutterJumpUtil.sendMessageToFlutter("equipment_close",new HashMap<String ,Object>(){});
            Log.e("packageId",packageId+"----"+equipId);
            onBackPressed();
            return true;
        }else if(url.startsWith("info://onlineDiagnose")){

            startActivity(new Intent(this, DepartmentListActivity.class));
            return true;
        }else if(url.startsWith("info://speedInquiry")){

            // The payment query value is passed on as a string, and the patient id is fixed at 0.
            Uri uri=Uri.parse(url);
            Intent intent=new Intent(this, OnlineConsultApplyActivity.class);
            intent.putExtra("extra_consult_type", Mapping.ConsultMethod.QUITE_PICTURE.getCode());
            intent.putExtra("extra_money",uri.getQueryParameter("payment"));
            intent.putExtra("extra_patient_id",0);
            startActivity(intent);
            return true;
        }else if(url.startsWith("info://goXerophthalmiaDoctor")){
            Uri uri=Uri.parse(url);
            // hasNum is true when the parameter is missing.
            boolean hasNum=uri.getBooleanQueryParameter("hasNum",true);
            Intent intent=new Intent(this,DepartmentListActivity.class);
            intent.putExtra("extra_show_type",5);
            intent.putExtra("extra_target_department_name","眼科");
            intent.putExtra("extra_target_secondary_department_name","眼科 - 全部");
            intent.putExtra("active_type",2);
            intent.putExtra("has_num",hasNum);
            startActivity(intent);
            return true;
        }
        else if(url.startsWith("info://myInquiry")){

            startActivity(new Intent(this,ConsultListActivity.class));
            return true;
        }
        else if(url.startsWith("info://doctor")){
            Uri uri = Uri.parse(url);
            String name=uri.getQueryParameter("name");
            String id=uri.getQueryParameter("id");
            String profession=uri.getQueryParameter("profession");
            // Both id and profession must be non-empty and all digits. If not, no branch returns,
            // and the URL falls through to return false and is loaded in the web view.
            if(!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(profession)&&TextUtils.isDigitsOnly(profession)&&TextUtils.isDigitsOnly(id)){
                int professionInt=Integer.parseInt(profession);
                int professionId=Integer.parseInt(id);
                // Pharmacists open the native detail screen with the id widened to long. Every
                // other profession opens the Flutter doctor page through the map.
                if(professionInt== Mapping.Profession.PHARMACIST.getCode()){
                    Intent intent=new Intent(this,PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id",(long) professionId);
                    intent.putExtra("extra_pharmacist_name",name);
                    startActivity(intent);
                }else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("extra_doctor_id", professionId);
                    hashMap.put("extra_doctor_name", name);
                    hashMap.put("EXTRA_SHOW_TYPE", 5);
                    hashMap.put("active_type", 2);
                    DoctorDetailActivity.toFlutterPage(hashMap);
                }
                return true;
            }
        }else if(url.startsWith("service://doctor")){
            // Drops a fixed 22-character prefix and cuts at the first '&'. The rest is
            // Base64-decoded into JSON for the request bean.
            String decodeBase64Json = url.substring(22);
            int queryStart = decodeBase64Json.indexOf('&');
            if (queryStart >= 0) {
                decodeBase64Json = decodeBase64Json.substring(0, queryStart);
            }
            // Parsed from the full URL so that the payment query value is still available to the
            // service-1 branch.
            Uri uri = Uri.parse(url);
            ReqOnsultDetailBean reqData = new ReqOnsultDetailBean();
            // If decoding or parsing fails, reqData keeps the empty bean created above, and its
            // service value picks the branch below.
            try {
                reqData = JSON.parseObject(new String(Base64.decode(decodeBase64Json.getBytes(), Base64.DEFAULT)), ReqOnsultDetailBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Service 1 opens a picture consult marked rapid, with the payment amount. Service 2
            // opens a media consult without payment. Any other value opens nothing, yet the link
            // is still consumed.
            if(reqData.getService()==1){
                Intent intent = new Intent(this,OnlineConsultApplyActivity.class);
                intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
                intent.putExtra("extra_doctor_id",reqData.getId());
                intent.putExtra("extra_doctor_name",reqData.getDoctor_name());
                intent.putExtra("extra_doctor_department_name",reqData.getClinical_department_show());
                intent.putExtra("extra_order_free", false);
                intent.putExtra("extra_order_rapid",true);
                intent.putExtra("extra_money",uri.getQueryParameter("payment"));
                // active_type is 2 when quick activity is on for the doctor, else 1.
                if (reqData.isIs_quick_active()){
                    intent.putExtra("active_type",2);
                }else {
                    intent.putExtra("active_type",1);
                }

                startActivity(intent);
            }else if(reqData.getService()==2){
                Intent intent = new Intent(this,OnlineConsultApplyActivity.class);
                intent.putExtra("extra_consult_type", Mapping.ConsultMethod.MEDIA.getCode());
                intent.putExtra("extra_doctor_id",reqData.getId());
                intent.putExtra("extra_doctor_name",reqData.getDoctor_name());
                intent.putExtra("extra_doctor_department_name",reqData.getClinical_department_show());
                intent.putExtra("extra_order_free", false);
                intent.putExtra("extra_order_rapid",false);
                intent.putExtra("active_type",1);
                startActivity(intent);
            }
            return true;
        }else if(url.startsWith("info://askhe")){
            Uri uri = Uri.parse(url);
            String name=uri.getQueryParameter("name");
            String id=uri.getQueryParameter("id");
            String profession=uri.getQueryParameter("profession");
            if(!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(profession)&&TextUtils.isDigitsOnly(profession)&&TextUtils.isDigitsOnly(id)){
                int professionInt=Integer.parseInt(profession);
                long professionId=Long.parseLong(id);
                if(professionInt== Mapping.Profession.PHARMACIST.getCode()){
                    Intent intent=new Intent(this,PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id",professionId);
                    intent.putExtra("extra_pharmacist_name",name);
                    startActivity(intent);
                }else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("extra_doctor_id", professionId);
                    hashMap.put("extra_doctor_name", name);
                    hashMap.put("EXTRA_SHOW_TYPE", 5);
                    hashMap.put("active_type", 2);
                    DoctorDetailActivity.toFlutterPage(hashMap);
                }
                return true;
            }
        }
        return false;
    }

    private void injectJs() {
        // Adds a click listener to the first element with class uni-video-fullscreen that calls
        // localBridge.onClickFullScreen. If the page has no such element, the script throws inside
        // the page and nothing is attached.
        webView.loadUrl("javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){localBridge.onClickFullScreen();return false;});");
        JSHookAop.loadUrl(webView,"javascript:document.getElementsByClassName('uni-video-fullscreen')[0].addEventListener('click',function(){localBridge.onClickFullScreen();return false;});");
    }

    private void launcherImagePicker() {
        // The shared picker singleton is set up again on every launch: one image, no crop, camera
        // tile shown, images loaded through Glide.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);//单选模式
        imagePicker.setCrop(false);//不裁剪
        imagePicker.setFocusWidth(700);//裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(450);
        imagePicker.setShowCamera(true);
        imagePicker.setImageLoader(new GlideImageLoader());
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The picker's result comes back to onActivityResult under FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Answers the array-style chooser callback and does nothing if none is pending.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        // On RESULT_OK, ClipData items fill the array first. A non-null data string then replaces
        // them with a single Uri.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE && data != null) {
            // When the result is not RESULT_OK and data is present, the first picked item's path
            // under extra_result_items becomes the single result.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            results = new Uri[]{Uri.fromFile(new File(images.get(0).path))};
        }
        // Always answers, even with null on cancel, then clears the field so the page can open the
        // chooser again.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the parent activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, so a result from a chooser that was already answered is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // data.getData() counts only on RESULT_OK; otherwise result starts as null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // Falls back to the picker's item list and takes the first item. An empty list leaves
            // result null.
            if (result == null && data != null && data.getSerializableExtra("extra_result_items") != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!images.isEmpty()) {
                    result = Uri.fromFile(new File(images.get(0).path));
                }
            }
            // When the array callback is pending, onActivityResultAboveL works the result out
            // again from the raw intent. The value computed above is used only for the single-Uri
            // callback.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }
}
