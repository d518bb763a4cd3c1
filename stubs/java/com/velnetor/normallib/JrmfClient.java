// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its client settings (app context, partner id, user-info provider, current user).
package com.velnetor.normallib;

import android.content.Context;

import com.velnetor.normallib.base.interfaces.IJrmfUserInfoProvider;

public class JrmfClient {
    private static Context appContext;
    private static String partnerId;
    private static IJrmfUserInfoProvider userInfoProvider;
    private static String currentUserId;
    private static String currentThirdToken;

    public static void init(Context context, String partner) {
        appContext = context.getApplicationContext();
        partnerId = partner;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getPartnerId() {
        return partnerId;
    }

    public static void setJrmfUserInfoProvider(IJrmfUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IJrmfUserInfoProvider getJrmfUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setCurrentUser(String userId, String thirdToken) {
        currentUserId = userId;
        currentThirdToken = thirdToken;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static String getCurrentThirdToken() {
        return currentThirdToken;
    }
}
