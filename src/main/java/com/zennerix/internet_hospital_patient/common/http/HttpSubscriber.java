/*
 * Base RxJava observer that turns each HTTP result or error into a call to onSuccess or onFailure.
 * onNext first lets HttpLogoutObserver claim the code. It then sorts codes: 500002 sends the user
 * to login, codes whose first digit is 2 succeed, and others fail. onError maps the exception type
 * to a code and message and reports it to Bugly. Both paths call onComplete themselves after
 * handling, apart from their early returns.
 */
package com.zennerix.internet_hospital_patient.common.http;

import android.content.Intent;

import com.alibaba.fastjson.JSONException;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.HttpLogoutObserver;
import com.zennerix.internet_hospital_patient.user.view.LoginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.evnonor.framework.exception.CustomException;

import io.reactivex.observers.DisposableObserver;

/**
 * Http请求返回内容的统一拦截处理
 */
public abstract class HttpSubscriber<T extends BaseApiEntity> extends DisposableObserver<T> {

    /**
     * Subclasses see only onFailure here: -2 marks errors raised on the client side, while
     * ApiException forwards the server's own code.
     */
    @Override
    public void onError(Throwable e) {

        // A null throwable is ignored, with no callback and no report.
        if (e == null) {
            return;
        }
        e.printStackTrace();
        StringBuilder exceptionInfo = new StringBuilder();
        // This branch adds nothing to the report text, so Bugly receives an empty message for a
        // CustomException.
        if (e instanceof CustomException) {
            onFailure(-2, e.getMessage());
        } else if (e instanceof ApiException) {
            //服务器返回的错误
            ApiException apiException = (ApiException) e;
            String desc = apiException.getApiEntity().getDesc();

            onFailure(apiException.getApiEntity().getCode(), desc);

            exceptionInfo.append(" -------- Desc:").append(desc);

        } else if (e instanceof JSONException) {

            onFailure(-2, "json解析错误");

            exceptionInfo.append(" -------- json解析错误" + e.getMessage());

        } else {
            //所有未知错误都视为网络错误，请稍后重试
            onFailure(-2, "网络错误，请稍后再试");

            exceptionInfo.append(" -------- 未知错误" + e.toString());

        }
        /**
         * 上传错误日志，统一上传到腾讯bugly
         */
        CrashReport.postCatchedException(new Throwable(exceptionInfo.toString()));
        // Called by hand because RxJava does not call onComplete after onError; it does nothing
        // unless a subclass overrides it.
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {

    }



    @Override
    public void onNext(T result) {
        //全局拦截登录状态,跳转登录界面
        if (HttpLogoutObserver.get().onInterceptHttpStatusCode(result.getCode())) {
            // When the logout observer handles the code, no callback and no onComplete follow.
            return;
        }


        // The code is turned into text so its length and first digit can be checked below.
        String codeStr = result.getCode() + "";
        if ("500002".equals(codeStr)) {
            onFailure(result.getCode(), result.getDesc());
            Intent intent = new Intent(App.getInstance(), LoginActivity.class);
            // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
            // drops the existing back stack so login opens on a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            App.getInstance().startActivity(intent);
        } else if (codeStr.length() > 2) {

            // Only the first digit decides: 200000 gives 2 and succeeds, 400001 gives 4 and fails.
            int apiCode = Integer.parseInt(codeStr.substring(0, 1));

            if (apiCode == 2) {
                onSuccess(result, result.getCode(), result.getDesc());
            } else {
                // Failures with a code longer than two characters are also reported to Bugly with
                // code, msg and desc.
                onFailure(result.getCode(), result.getDesc());
                int code = result.getCode();
                String msg = result.getMsg();
                String desc = result.getDesc();
                CrashReport.postCatchedException(new Throwable("网络请求失败->cede:" + code + "\tmsg:" + msg + "\tdesc:" + desc));
            }
        } else {
            // Codes of two characters or fewer, such as 0 or 99, are always treated as failures.
            onFailure(result.getCode(), result.getDesc());
        }
        onComplete();
    }


    /**
     * 请求失败会调用此方法
     */
    protected abstract void onFailure(int code, String desc);

    /**
     * 对返回内容进行处理
     *
     * @param result 接口请求返回的数据封装
     * @param code 请求返回的code码
     * @param desc 请求返回的信息
     */
    protected abstract void onSuccess(T result, int code, String desc);


}
