/*
 * Routes navigation requests to one of three targets: a native activity found by reflection, the
 * common web view, or a Flutter page. Beans are first serialized with Gson and re-read with
 * fastjson, so the JSON keys page_type, jump_url, action_android, page_android and page_param
 * decide the route. Web targets get false as the third argument of CommonWebViewActivity.start
 * when the URL contains "isfullscreen=true", and true otherwise. All methods are static and keep
 * no state.
 */
package com.zennerix.internet_hospital_patient.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;

import java.util.HashMap;

/**
 * 页面之间的跳转
 */
public class ActivityRoute {

    private static final String TAG = ActivityRoute.class.getName();

    //反射实现跳转的前缀
    private static final String PACKAGE_NAME = "com.zennerix.internet_hospital_patient.";

    /**
     * The class name is relative to PACKAGE_NAME, so "global.AiWisdomActivity" resolves to
     * com.zennerix.internet_hospital_patient.global.AiWisdomActivity. An unknown name only prints
     * a stack trace and nothing starts.
     */
    public static void goByClassName(Context context, String className) {
        try {
            Class cls = Class.forName(PACKAGE_NAME + className);
            Log.e("goByClassName----->", "" + cls.getName());
            context.startActivity(new Intent(context, cls));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void goByDataBean(Context context, Object bean) {
        // The Gson-then-fastjson round trip lets any bean type be read by its serialized field
        // names.
        JSONObject jsonObject = JSON.parseObject(new Gson().toJson(bean));
        Log.e(TAG, "----->" + jsonObject.toJSONString());
        // A bean without page_type is ignored.
        if (jsonObject.containsKey("page_type")) {
            int pageType = jsonObject.getInteger("page_type");
            if (pageType == 1) {
                String url = jsonObject.getString("jump_url");
                if (!TextUtils.isEmpty(url)) {
                    CommonWebViewActivity.start(context, url, !url.contains("isfullscreen=true"));
                }
            } else if (pageType == 2) {
                // Here page_type 2 only handles action 0 and ignores any non-zero action, unlike
                // goByDataBean1.
                if (jsonObject.containsKey("action_android") && jsonObject.getInteger("action_android") == 0) {
                    goByClassName(context, jsonObject.getString("page_android"));
                }
            }
        }
    }

    /**
     * Web-page command "info://activity?page_android=<class>&action_android=<id>&page_param=<param>":
     * a non-zero action id goes to goByAction, otherwise the class name is started.
     */
    public static void goByUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        String action = uri.getQueryParameter("action_android");
        // A missing or empty action_android counts as 0, which leads to the class-name branch.
        int actionId = TextUtils.isEmpty(action) ? 0 : Integer.parseInt(action);
        if (actionId != 0) {
            goByAction(context, actionId, uri.getQueryParameter("page_param"));
        } else if (!TextUtils.isEmpty(uri.getQueryParameter("page_android"))) {
            goByClassName(context, uri.getQueryParameter("page_android"));
        }
    }

    /**
     * Action ids: 1 opens page_param as a web page, 2 opens the Flutter page named by page_param.
     */
    public static void goByAction(Context context, int actionId, String pageParam) {
        // With an empty pageParam, no action is taken for any id, and ids other than 1 and 2 are
        // ignored.
        if (TextUtils.isEmpty(pageParam)) {
            return;
        }
        if (actionId == 1) {
            CommonWebViewActivity.start(context, pageParam, !pageParam.contains("isfullscreen=true"));
        } else if (actionId == 2) {
            FlutterJumpUtil.nativeJumpToFlutter(pageParam, new HashMap<>());
        }
    }

    /**
     * Like goByDataBean, but page_type 2 also follows a non-zero action id (banner rows).
     */
    public static void goByDataBean1(Context context, Object bean) {
        JSONObject jsonObject = JSON.parseObject(new Gson().toJson(bean));
        // getIntValue yields 0 for a missing key, so a bean without page_type matches neither
        // branch.
        int pageType = jsonObject.getIntValue("page_type");
        if (pageType == 1) {
            String url = jsonObject.getString("jump_url");
            if (!TextUtils.isEmpty(url)) {
                CommonWebViewActivity.start(context, url, !url.contains("isfullscreen=true"));
            }
        } else if (pageType == 2) {
            // A missing action_android gives 0, which falls through to the page_android branch.
            int actionId = jsonObject.getIntValue("action_android");
            if (actionId != 0) {
                goByAction(context, actionId, jsonObject.getString("page_param"));
            } else if (!TextUtils.isEmpty(jsonObject.getString("page_android"))) {
                goByClassName(context, jsonObject.getString("page_android"));
            }
        }
    }
}
