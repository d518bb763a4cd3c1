package com.netease.nim.poly_patient.login;

import com.netease.nim.poly_patient.DemoCache;
import com.netease.nim.poly_patient.session.SessionHelper;

/**
 * Clears the IM state kept in this process when the account logs out or is kicked out.
 */
public class LogoutHelper {
    public static void logout() {
        DemoCache.clear();
        SessionHelper.clearCurrentSession();
    }
}
