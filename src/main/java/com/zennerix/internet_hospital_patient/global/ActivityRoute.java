package com.zennerix.internet_hospital_patient.global;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

/**
 * 页面之间的跳转
 */
public class ActivityRoute {

    private static final String TAG = ActivityRoute.class.getName();

    //反射实现跳转的前缀
    private static final String PACKAGE_NAME = "com.zennerix.internet_hospital_patient.";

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
        JSONObject jsonObject = JSON.parseObject(new Gson().toJson(bean));
        Log.e(TAG, "----->" + jsonObject.toJSONString());
        if (jsonObject.containsKey("page_type")) {
            int pageType = jsonObject.getInteger("page_type");
            if (pageType == 1) {
                String url = jsonObject.getString("jump_url");
                if (!TextUtils.isEmpty(url)) {
                    CommonWebViewActivity.start(context, url, !url.contains("isfullscreen=true"));
                }
            } else if (pageType == 2) {
                if (jsonObject.containsKey("action_android") && jsonObject.getInteger("action_android") == 0) {
                    goByClassName(context, jsonObject.getString("page_android"));
                }
            }
        }
    }
}
