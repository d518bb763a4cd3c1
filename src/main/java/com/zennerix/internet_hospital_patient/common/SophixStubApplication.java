/*
 * Application class that, once the first-launch flag has been stored as false, installs MultiDex
 * and starts the Sophix hot-patch manager in attachBaseContext, then in onCreate sets up
 * FlutterBoost and the base App initialisation. The FlutterBoost delegate turns page names pushed
 * from Dart into native Activity launches or EventBus events, and opens Flutter pages in a
 * FlutterBoostActivity on a cached engine. Each engine FlutterBoost creates gets a MethodChannel
 * on CHANNEL whose calls land in onMethodCall, which starts activities, posts CommonEvent messages
 * or answers with values from UserManager and AESUtil. Activities are started from the Application
 * context, which is why FLAG_ACTIVITY_NEW_TASK is set on every launch.
 */
package com.zennerix.internet_hospital_patient.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.AdvisoryOrderListActivity;
import com.zennerix.internet_hospital_patient.common.util.AESUtil;
import com.zennerix.internet_hospital_patient.common.util.FileUtil;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.view.CovInquiryApplyActivity;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.global.SugarReportDetailActivity;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.view.NoticeListActivity;
import com.zennerix.internet_hospital_patient.im.view.SystemMsgListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderListActivity;
import com.zennerix.internet_hospital_patient.user.view.MyCouponActivity;
import com.zennerix.internet_hospital_patient.user.view.MyDoctorActivity;
import com.zennerix.internet_hospital_patient.user.view.SettingActivity;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.a.e;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.framework.util.ToastUtil;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SophixStubApplication extends App implements MethodChannel.MethodCallHandler {
    /**
     * Log tag used by the patch-load listener in initSophix.
     */
    private final String TAG = "SophixStubApplication";
    /**
     * Set in onCreate, so getInstance returns null while attachBaseContext and initSophix run.
     */
    private static SophixStubApplication instance;
    /**
     * Channel name the Dart side must use exactly; initFlutterEngine registers it on every engine
     * FlutterBoost creates.
     */
    public static String CHANNEL = "com.zennerix.internet_hospital_patient.jump/plugin";

    public SophixStubApplication() {
    }


    /**
     * Dispatches calls from Dart by method name, and unknown names fall through the switch and do
     * nothing. Only getDoctorPageSource, Encrypt and Decrypt reply through result here, while
     * orderPay hands result on to whoever handles the posted event.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.e("onMethodCall", "onMethodCall----->" + (call.arguments != null ? call.arguments.toString() : "null"));
        Intent intent;
        switch (call.method) {
            // Both names return to MainActivity with the tab extra set to mine.
            case "closepage":
            case "popToRootViewController":
                intent = new Intent(SophixStubApplication.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tab", "mine");
                startActivity(intent);
                break;
            case "getDoctorPageSource":
                result.success(UserManager.get().getInComePageName());
                break;
            case "onPayResponse":
                Log.e("支付成功", "支付成功");
                break;
            case "flutterPay":
                Log.e("支付成功", "支付成功");
                break;
            case "orderPay":
                // The arguments must decode to a map; the Result object is put into it so the
                // event subscriber can answer the Dart call later.
                Map<String, Object> map = (Map<String, Object>) call.arguments;
                map.put("result", result);
                EventBus.getDefault().post(new CommonEvent(12, map));
                break;
            case "openFile":
                // A null or empty path ends the call with no feedback, and a path to a missing
                // file shows a toast instead.
                String path = call.argument("extra_file_path");
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtil.showToast(SophixStubApplication.this, "文件不存在");
                    return;
                }
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT > 23) {
                    uri = FileProvider.getUriForFile(SophixStubApplication.this, "com.zennerix.internet_hospital_patient.fileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the viewing app read the content URI without holding storage permission
                // itself.
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type from FileUtil decides which apps can handle the view intent.
                intent2.setDataAndType(uri, FileUtil.getMimeTypeFromFile(file));
                startActivity(intent2);
                break;

            case "mallHome":
                intent = new Intent(SophixStubApplication.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tab", "shop");
                startActivity(intent);
                break;

            case "toMain":
                intent = new Intent(SophixStubApplication.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case "toOrder":
                EventBus.getDefault().post(new CommonEvent(10));
                break;

            case "toDoctorDetail":
                //跳转医生主页
                EventBus.getDefault().post(new CommonEvent(17, call.arguments));
                break;

            case "refreshConcerList":
                EventBus.getDefault().post(new CommonEvent(100));
                break;

            case "refreshMessageList":
                EventBus.getDefault().post(new CommonEvent(37));
                break;
            // Encrypt and Decrypt pass the value argument through AESUtil and return the resulting
            // string to Dart.
            case "Encrypt":
                result.success(AESUtil.encrypt((String) call.argument("value")));
                break;
            case "Decrypt":
                result.success(AESUtil.decrypt((String) call.argument("value")));
                break;
            case "uploadImageFile":
                List<String> image = call.argument("images");
                break;
        }
    }

    /**
     * Calls super first so App is set up, then records the instance before initVoid runs, because
     * the native_webView route reads getInstance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initVoid();
    }

    /**
     * 初始化Application需要初始化的操作
     */
    @Override
    public void initVoid() {
        // The flag defaults to true, so on the very first launch nothing here runs, not even
        // super.initVoid(); the Sophix manager call comes before FlutterBoost setup and the base
        // initialisation.
        if (!SharedPreUtil.getBoolean(this, "isFirstTimeEnterTag", true)) {
            ((e) SophixManager.getInstance()).b();
            initFlutterEngine();
            super.initVoid();
        }
    }

    /**
     * Counterpart of initVoid for attachBaseContext, gated by the same first-launch flag; MultiDex
     * is installed before initSophix so classes in secondary dex files can load.
     */
    public void initVoid2() {
        if (!SharedPreUtil.getBoolean(this, "isFirstTimeEnterTag", true)) {
            MultiDex.install(this);
            initSophix();
        }
    }

    /**
     * Runs before onCreate, so MultiDex and Sophix are set up before the rest of the application
     * code.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        initVoid2();
    }


    /**
     * Sophix初始化版本
     */
    private void initSophix() {
        String version;
        try {
            // instance is not set yet while attachBaseContext runs, so use this context directly
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If the package info lookup fails, the version falls back to 0.0.0 and initialisation
            // still goes ahead.
            version = "0.0.0";
        }
        // Configures the manager with the app version, debug and full logging and a load listener;
        // the chain ends with initialize(), which starts it with these settings.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(version)
                .setSecretMetaData("YOUR_SOPHIX_APP_ID", "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_SECRET")
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // Only two codes are logged, 1 as a patch loaded now and 12 as a patch
                        // preloaded that takes effect after a restart; any other code is ignored.
                        if (code == 1) {
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();

    }


    /**
     * Returns null until onCreate has run.
     */
    public static SophixStubApplication getInstance() {
        return instance;
    }

    /**
     * Reached only through initVoid, after the first-launch check, since FlutterBoost.setup takes
     * this Application.
     */
    private void initFlutterEngine() {

        FlutterBoostDelegate delegate = new FlutterBoostDelegate() {
            // Maps a page name pushed from Dart to a native screen: three names are matched by the
            // switch, the rest are compared in the default branch, and an unmatched name does
            // nothing.
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                Intent intent;
                // Values arrive already decoded from Dart, so whole numbers come as Integer or
                // Long and text as String.
                Map query = options.arguments();
                switch (options.pageName()) {
                    case "OnlineConsultApplyActivity": {
                        intent = new Intent(SophixStubApplication.this, OnlineConsultApplyActivity.class);
                        // extra_consult_type must be present and an Integer, because the (int)
                        // cast unboxes and throws on null or on a Long.
                        intent.putExtra("extra_consult_type", (int) query.get("extra_consult_type"));
                        if (query.get("extra_order_source") != null) {
                            intent.putExtra("extra_order_source", (int) query.get("extra_order_source"));
                        }

                        if (query.get("extra_doctor_id") != null) {
                            // Concatenating with an empty string and then parsing accepts an
                            // Integer, a Long or a numeric string, so 1024 becomes "1024" and then
                            // 1024L.
                            intent.putExtra("extra_doctor_id", Long.valueOf("" + query.get("extra_doctor_id")));
                        }
                        if (query.get("extra_doctor_name") != null) {
                            intent.putExtra("extra_doctor_name", (String) query.get("extra_doctor_name"));
                        }
                        if (query.get("extra_doctor_department_name") != null) {
                            intent.putExtra("extra_doctor_department_name", (String) query.get("extra_doctor_department_name"));
                        }
                        if (query.get("extra_patient_id") != null) {
                            intent.putExtra("extra_patient_id", Long.valueOf("" + query.get("extra_patient_id")));
                        }
                        if (query.get("service_package_id") != null) {
                            intent.putExtra("service_package_id", (int) query.get("service_package_id"));
                        }
                        // Free and rapid ordering are always switched off when this screen is
                        // entered from Flutter.
                        intent.putExtra("extra_order_free", false);
                        intent.putExtra("extra_order_rapid", false);
                        if (query.get("extra_order_coupon_id") != null) {
                            intent.putExtra("extra_order_coupon_id", (int) query.get("extra_order_coupon_id"));
                        }
                        if (query.get("active_type") != null) {
                            intent.putExtra("active_type", (Integer) query.get("active_type"));
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SophixStubApplication.this.startActivity(intent);
                    }
                    break;
                    case "covInquiryApplyActivity": {
                        intent = new Intent(SophixStubApplication.this, CovInquiryApplyActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The id argument is forwarded as an int under extra_doctor_id, so it must
                        // be an Integer.
                        intent.putExtra("extra_doctor_id", (int) query.get("id"));
                        SophixStubApplication.this.startActivity(intent);
                    }
                    break;
                    case "OcrCameraActivity": {
                        // No activity is started here; the type argument is posted in an event for
                        // a subscriber to act on.
                        EventBus.getDefault().post(new CommonEvent(38, (int) query.get("type")));
                    }
                    break;
                    default:
                        // Names in this chain are compared one by one and must match the Dart side
                        // exactly, including the navite_ prefix on most of them.
                        if (TextUtils.equals("navite_doctorDetail", options.pageName())) {
                            HashMap<String, Object> mapQuery = new HashMap<>();
                            // id arrives as a String, so a missing or empty id leaves
                            // extra_doctor_id out of the map, "42" becomes 42, and a non-numeric
                            // string makes parseInt throw.
                            String id = (String) options.arguments().get("id");
                            if (id != null && !id.equals("")) {
                                mapQuery.put("extra_doctor_id", Integer.parseInt(id));
                            }
                            DoctorDetailActivity.toFlutterPage(mapQuery);
                        } else if (TextUtils.equals("navite_myTreatment", options.pageName())) {
                            Intent intent1 = new Intent(SophixStubApplication.this, ConsultListActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_prescriptionOrderList", options.pageName())) {
                            Intent intent1 = new Intent(SophixStubApplication.this, PrescriptionOrderListActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_askOrder", options.pageName())) {
                            Intent intent1 = new Intent(SophixStubApplication.this, AdvisoryOrderListActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_recipe", options.pageName())) {
                            Intent intent1 = new Intent(SophixStubApplication.this, PrescriptionListActivity.class);
                            // The patient id is the current user's id held by UserManager, which
                            // stays 0 until setId is called.
                            intent1.putExtra("extra_patient_id", UserManager.get().getId());
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_report", options.pageName())) {
                            Intent intent1 = new Intent(SophixStubApplication.this, SugarReportDetailActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_doctor", options.pageName())) {
                            //我的医生
                            Intent intent1 = new Intent(SophixStubApplication.this, MyDoctorActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_code", options.pageName())) {
                            Intent intent1 = new Intent(SophixStubApplication.this, CommonWebViewActivity.class);
                            // CommonWebViewActivity is opened here with type 5 and no url, whereas
                            // native_webView further down passes a url instead.
                            intent1.putExtra("type", 5);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_coupons", options.pageName())) {
                            //折扣券
                            Intent intent1 = new Intent(SophixStubApplication.this, MyCouponActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (TextUtils.equals("navite_setting", options.pageName())) {
                            //设置
                            Intent intent1 = new Intent(SophixStubApplication.this, SettingActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent1);
                        } else if (options.pageName().equals("system_message_list")) {
                            //系统消息
                            Intent intent2 = new Intent(App.getInstance(), SystemMsgListActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent2);
                        } else if (options.pageName().equals("notice_message_list")) {
                            //通知消息
                            Intent intent2 = new Intent(App.getInstance(), NoticeListActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent2);
                        } else if (options.pageName().equals("native_prescription_detail")) {
                            // id must be an Integer, and the prescription is opened read-only.
                            int id = (int) options.arguments().get("id");
                            Intent intent2 = new Intent(App.getInstance(), PrescriptionDetailActivity.class);
                            intent2.putExtra("extra_prescription_id", id);
                            intent2.putExtra("extra_read_only", true);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(intent2);
                        } else if (options.pageName().equals("native_im")) {
                            //原生im
                            Map<String, Object> m = options.arguments();
                            // The whole argument map is posted unchanged for the event subscriber.
                            EventBus.getDefault().post(new CommonEvent(35, m));
                        } else if (options.pageName().equals("native_webView")) {
                            String url = (String) options.arguments().get("url");
                            Intent imIntent = new Intent(SophixStubApplication.getInstance(), CommonWebViewActivity.class);
                            imIntent.putExtra("url", url);
                            // The title is fixed, whatever url is passed.
                            imIntent.putExtra("title", "视力情况问卷");
                            imIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SophixStubApplication.this.startActivity(imIntent);
                        }
                        break;
                }
            }

            // Opens a Flutter page in a new FlutterBoostActivity over the cached engine; the
            // engine outlives the activity because destroyEngineWithActivity is false, and the
            // transparent background lets the page underneath show through.
            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .uniqueId(options.uniqueId())
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(FlutterBoost.instance().currentActivity());
                // Relies on FlutterBoost having a current activity, both to build the intent and
                // to start it.
                FlutterBoost.instance().currentActivity().startActivity(intent);
            }
        };

        // The third argument runs for each engine FlutterBoost creates and attaches a
        // MethodChannel named CHANNEL with this application as handler, so Dart calls reach
        // onMethodCall.
        FlutterBoost.instance().setup(this, delegate, engine -> new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), CHANNEL).setMethodCallHandler(SophixStubApplication.this));
    }

    /**
     * The SophixEntry annotation names App as the real application class; the nested class has no
     * members and exists only to carry the annotation.
     */
    @SophixEntry(App.class)
    static class RealApplicationStub {

    }


}
