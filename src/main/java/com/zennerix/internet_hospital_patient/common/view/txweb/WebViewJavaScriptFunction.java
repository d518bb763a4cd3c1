/*
 * Callback contract for the JavaScript object the web activity exposes to pages.
 */
package com.zennerix.internet_hospital_patient.common.view.txweb;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
