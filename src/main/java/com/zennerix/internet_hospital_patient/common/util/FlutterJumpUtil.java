/*
 * Opens Flutter pages through FlutterBoost by route name and sends events to Flutter. The
 * constants are those route names. nativeJumpToFlutter adds a shared set of arguments to every
 * page: base URLs with one trailing slash removed, the user's token and IM account, the Android
 * SDK level and, when one is saved, a proxy address. sendMessageToFlutter passes a command and its
 * map to FlutterBoost unchanged.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.os.Build;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.evnonor.framework.util.SharedPreUtil;

import java.util.HashMap;
import java.util.Map;

public class FlutterJumpUtil {

    /**
     * Route names must equal the names registered on the Flutter side. Some values repeat:
     * myCollection and couponList each appear under two constants, so either constant opens the
     * same page.
     */
    public static final String FLUTTER_CASE_LIST_PAGE = "caseList";
    public static final String FLUTTER_CONSULTATION_LIST_PAGE = "myConsultationList";
    public static final String FLUTTER_COUPON_LIST_PAGE = "couponList";
    public static final String FLUTTER_EVALUATE_LIST_PAGE = "evaluateList";
    public static final String FLUTTER_EVALUATE_DETAIL = "evaluateDetail";
    public static final String SETTING_MAIN = "settingMain";
    public static final String MESSAGE_PAGE = "messagePage";
    public static final String SHIPPING_ADDRESS = "shippingAddress";
    public static final String LOGIN_PAGE = "loginPage";
    public static final String FLUTTER_MY_COLLECTION_PAGE = "myCollection";
    public static final String PATIEN_TMAGAGEMENT = "patientMagagement";
    public static final String ADD_PATIENT = "addPatient";
    public static final String EDIT_PATIENT = "editPatient";

    /**
     * 开单商品列表
     */
    public static final String PRESCRIPTION_ORDERLIST = "prescriptionOrderList";

    /**
     * 微处方记录
     */
    public static final String PRESCRIPTION_LIST = "prescriptionList";
    /**
     * 问诊订单
     */
    public static final String QUESTION_ORDER = "questionOrder";
    /**
     * 接诊记录
     */
    public static final String CASE_DETAIL = "caseDetail";
    /**
     * 开单设备列表
     */
    public static final String DEVICE_CHOOSE = "equipment_list";
    public static final String MY_COLLECTION = "myCollection";
    public static final String FOLLOW_DOCTOR_LIST = "followDoctorList";

    public static final String DOCTOR_HOME = "doctorHome";
    public static final String DOCTOR_INFO = "doctorInfoPage";

    public static final String PATIENT_REPORT_DETAIL = "reportDetail";

    public static final String COUPONLIST = "couponList";

    public static final String USEDOROUTCOUPON = "usedOrOutCoupon";

    //患者切换
    public static final String ON_PATIENT_CHANGE = "on_patient_change";
    //在线问诊接单页面
    public static final String FLUTTER_ONLINE_CONSULT_INPUT_PAGE = "onlineConsultApply";
    public static final String MEDICAL_ORDER_LIST = "medicalOrderList";
    //医生详情页
    public static final String FLUTTER_DOCTOR_DETAIL_PAGE = "doctorDetail";
    public static final String INVOICE_EDIT_PAGE = "invoiceEditPage";
    public static final String FLUTTER_WEB_VIEW = "webView";

    /**
     * 原生跳转到flutter指定页面
     */
    public static void nativeJumpToFlutter(String pageName, Map<String, Object> params) {
        // A map from the caller is filled in place, and the fixed keys put below overwrite any
        // caller entries with the same names.
        if (params == null) {
            params = new HashMap<>();
        }
        String baseUrl = App.getHttpBaseUrl();
        if (baseUrl.substring(baseUrl.length() - 1).contains("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        String shoppingUrl = App.getMallHttpBaseUrl();
        if (shoppingUrl.substring(shoppingUrl.length() - 1).contains("/")) {
            shoppingUrl = shoppingUrl.substring(0, shoppingUrl.length() - 1);
        }

        String url = SharedPreUtil.getString(App.getInstance(), "proxy_address");
        // proxyUrl is sent only when a non-empty proxy_address is saved; otherwise the Flutter
        // page gets no such key.
        if (url != null && !url.equals("")) {
            params.put("proxyUrl", url);
        }
        String h5UlrV2 = App.getH5V2BaseUrl();
        if (h5UlrV2.substring(h5UlrV2.length() - 1).contains("/")) {
            h5UlrV2 = h5UlrV2.substring(0, h5UlrV2.length() - 1);
        }
        params.put("h5UrlV2",h5UlrV2);
        params.put("shoppingUrl",shoppingUrl);
        params.put("baseUrl", baseUrl);
        params.put("token", UserManager.get().getToken());
        params.put("imUid", UserManager.get().getIMAccount());
        params.put("androidVersion", Build.VERSION.SDK_INT);
        // Taken from a different getter than shoppingUrl and passed as it is, without trimming a
        // trailing slash.
        params.put("shoppingApi",App.getHttpMallBaseUrl());
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .arguments(params)
                .pageName(pageName)
                .build();
        FlutterBoost.instance().open(options);
    }


    public static void sendMessageToFlutter(String cmd, Map<String, Object> params) {
        FlutterBoost.instance().sendEventToFlutter(cmd, params);
    }
}
