package com.zennerix.internet_hospital_patient.common;

import android.app.Activity;
import android.content.Intent;

import com.evnonor.framework.util.ToastUtil;
import com.zennerix.internet_hospital_patient.user.view.LoginActivity;

/**
 * Ends the session when the server reports an invalid token (HTTP layer) or a web page reports
 * an expired one: the token is cleared and the login screen replaces every open screen.
 */
public class HttpLogoutObserver {

    /** Business codes meaning the token is missing, invalid or expired. */
    private static final int[] TOKEN_INVALID_CODES = {401001, 401002, 401003};

    private HttpLogoutObserver() {
    }

    private static class HttpLogoutObserverWrapper {
        private static final HttpLogoutObserver INSTANCE = new HttpLogoutObserver();
    }

    public static HttpLogoutObserver get() {
        return HttpLogoutObserverWrapper.INSTANCE;
    }

    /**
     * @return true when the code was a token failure and the logout has been handled
     */
    public boolean onInterceptHttpStatusCode(int code) {
        for (int invalid : TOKEN_INVALID_CODES) {
            if (invalid == code) {
                logout(null);
                return true;
            }
        }
        return false;
    }

    public void onWebViewTokenExpired(Activity activity) {
        logout(activity);
    }

    private void logout(Activity activity) {
        UserManager.get().setToken("");
        ToastUtil.showToast(App.getInstance(), "登录已失效，请重新登录");
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getInstance().startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }
}
