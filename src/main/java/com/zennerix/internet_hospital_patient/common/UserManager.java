/*
 * Process-wide holder for the signed-in user's session data. A lazily created singleton keeps id
 * and the entry page name in memory only, while the token, IM credentials, account and password
 * sit in static fields backed by SharedPreferences through SharedPreUtil. Each of these getters
 * loads the stored value when its cache is empty and returns the cached copy, and each setter
 * writes both. setImAccount and clearAccount also log the user in to and out of Sensors Analytics.
 */
package com.zennerix.internet_hospital_patient.common;

import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.evnonor.framework.util.SharedPreUtil;

public class UserManager {

    private int id;
    private String inComePageName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Private, so the single instance can only come from get().
     */
    private UserManager() {

    }

    public String getInComePageName() {
        return inComePageName;
    }

    public void setInComePageName(String inComePageName) {
        Log.e("setInComePageName", inComePageName);
        this.inComePageName = inComePageName;
    }

    /**
     * The holder class is initialised on the first call to get(), which the JVM does once and
     * thread-safely, so the instance is created lazily without locks.
     */
    private static class UserManagerWrapper {
        private static UserManager mInstance = new UserManager();
    }

    public static UserManager get() {
        return UserManagerWrapper.mInstance;
    }

    /**
     * Empty means not yet loaded, so getToken then reads sp_token; a token cleared to empty is
     * therefore re-read from storage on every call.
     */
    private static String restToken = "";

    public void setToken(String token) {
        UserManager.restToken = token;
        SharedPreUtil.putString(App.getInstance(), "sp_token", token);
    }

    public String getToken() {
        if (TextUtils.isEmpty(restToken)) {
            restToken = SharedPreUtil.getString(App.getInstance(), "sp_token", "");
        }
        return restToken;
    }

    private static String imAccount = "";
    private static String imAppKey = "";
    private static String imPassword = "";
    private static String restAccount = "";

    public String getIMAccount() {
        if (TextUtils.isEmpty(imAccount)) {
            imAccount = SharedPreUtil.getString(App.getInstance(), "im_account", "");
        }
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        // Logs the account in to Sensors Analytics as the user id before caching and storing it.
        SensorsDataAPI.sharedInstance().login(imAccount);
        UserManager.imAccount = imAccount;
        SharedPreUtil.putString(App.getInstance(), "im_account", imAccount);
    }

    /**
     * Kept only in memory, so it is false again after each process start.
     */
    private static boolean hasPrizeActivity;

    public Boolean hasPrizeActivity() {
        return hasPrizeActivity;
    }

    /**
     * A null argument throws when unboxed into the primitive field.
     */
    public void setHasPrizeActivity(Boolean hasPrizeActivity) {
        UserManager.hasPrizeActivity = hasPrizeActivity;
    }

    public String getImPassword() {
        if (TextUtils.isEmpty(imPassword)) {
            imPassword = SharedPreUtil.getString(App.getInstance(), "im_password", "");
        }
        return imPassword;
    }

    public void setIMPassword(String imPassword) {
        UserManager.imPassword = imPassword;
        SharedPreUtil.putString(App.getInstance(), "im_password", imPassword);
    }

    public String getImAppKey() {
        if (TextUtils.isEmpty(imAppKey)) {
            imAppKey = SharedPreUtil.getString(App.getInstance(), "im_app_key", "");
        }
        return imAppKey;
    }

    public void setImAppKey(String imAppKey) {
        UserManager.imAppKey = imAppKey;
        SharedPreUtil.putString(App.getInstance(), "im_app_key", imAppKey);
    }

    public String getRestAccount() {
        if (TextUtils.isEmpty(restAccount)) {
            restAccount = SharedPreUtil.getString(App.getInstance(), "rest_account", "");
        }
        return restAccount;
    }

    public void setRestAccount(String restAccount) {
        UserManager.restAccount = restAccount;
        SharedPreUtil.putString(App.getInstance(), "rest_account", restAccount);
    }

    /**
     * Each setter overwrites both cache and storage with empty values and remember-password is
     * switched off, while id and inComePageName keep their values.
     */
    public void clearAccount() {
        setImAppKey("");
        setImAccount("");
        setIMPassword("");
        setToken("");
        setRestAccount("");
        SensorsDataAPI.sharedInstance().logout();
        setIsRememberPassword(false);
        setPassword("");
    }

    private static String password = "";
    /**
     * Boxed so that null can mean not yet read from storage, whereas the string fields use empty
     * for that.
     */
    private static Boolean isRememberPassword;

    public String getPassword() {
        if (TextUtils.isEmpty(password)) {
            password = SharedPreUtil.getString(App.getInstance(), "sp_password", "");
        }
        return password;
    }

    public void setPassword(String password) {
        UserManager.password = password;
        SharedPreUtil.putString(App.getInstance(), "sp_password", password);
    }

    public Boolean isIsRememberPassword() {
        if (isRememberPassword == null) {
            isRememberPassword = SharedPreUtil.getBoolean(App.getInstance(), "sp_remember_password", false);
        }
        return isRememberPassword;
    }

    public void setIsRememberPassword(Boolean isRememberPassword) {
        UserManager.isRememberPassword = isRememberPassword;
        SharedPreUtil.putBoolean(App.getInstance(), "sp_remember_password", isRememberPassword);
    }

    /**
     * Clears only the token and saved password, leaving the IM credentials and rest account in
     * place.
     */
    public void clearPassword() {
        setToken("");
        setPassword("");
    }
}
