/*
 * Handles the response to a red-packet info request: it closes the loading dialog, then, unless
 * the activity is finishing, chooses a screen from the returned envelope status. Status 4 or 1
 * opens the detail screen and reports a GrabRpBean to the optional grab callback; any other status
 * of a successful response opens the packet-opening screen, which receives the callback and
 * request type instead. A null model, an unsuccessful model and a network failure each end with a
 * toast and no screen.
 */
package com.velnetor.normallib.rp;

import android.app.Activity;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.bean.GrabRpBean;
import com.velnetor.normallib.rp.http.model.RpInfoModel;
import com.velnetor.normallib.rp.ui.OpenRpActivity;
import com.velnetor.normallib.rp.ui.RpDetailActivity;
import com.velnetor.normallib.rp.utils.callback.GrabRpCallBack;

final class JrmfRpClient$1 extends OkHttpModelCallBack<RpInfoModel> {
    final Activity val$activity;
    final GrabRpCallBack val$grabCallBack;
    final String val$thirdToken;
    final String val$userId;
    final int val$requestType;
    final String val$envelopeId;

    /**
     * Constructor arguments are, in order, activity, envelope id, user id, third token, callback
     * and request type, which is not the order the fields are declared in.
     */
    JrmfRpClient$1(Activity activity, String str, String str2, String str3, GrabRpCallBack grabRpCallBack, int i) {
        this.val$activity = activity;
        this.val$envelopeId = str;
        this.val$userId = str2;
        this.val$thirdToken = str3;
        this.val$grabCallBack = grabRpCallBack;
        this.val$requestType = i;
    }

    public void onSuccess(RpInfoModel model) {
        DialogDisplay.getInstance().dialogCloseLoading(this.val$activity);
        // When the activity is finishing, the handler stops after closing the dialog and launches
        // nothing.
        if (!this.val$activity.isFinishing()) {
            if (model == null) {
                ToastUtil.showToast(this.val$activity, this.val$activity.getString(R.string.network_error));
                DialogDisplay.getInstance().dialogCloseLoading(this.val$activity);
            } else if (model.isSuccess()) {
                // The detail branch builds its result from the model's counts and amounts with
                // false as the last argument; any status other than 4 or 1 falls through to
                // OpenRpActivity.
                if (model.envelopeStatus == 4 || model.envelopeStatus == 1) {
                    RpDetailActivity.launch(this.val$activity, 0, model, this.val$envelopeId, this.val$userId, this.val$thirdToken);
                    GrabRpBean grabRpBean = new GrabRpBean(model.hasLeft, model.total, model.totalMoney, model.grabMoney, model.envelopeStatus, false);
                    // The callback may be null, in which case reporting is skipped and the method
                    // returns the same way.
                    if (this.val$grabCallBack != null) {
                        this.val$grabCallBack.grabRpResult(grabRpBean);
                        return;
                    }
                    return;
                }
                OpenRpActivity.launch(this.val$activity, this.val$grabCallBack, model, this.val$envelopeId, this.val$userId, this.val$thirdToken, this.val$requestType);
            } else {
                ToastUtil.showToast(this.val$activity, model.respmsg);
                DialogDisplay.getInstance().dialogCloseLoading(this.val$activity);
            }
        }
    }

    /**
     * The failure text passed in is not shown; every failure gets the same network error string.
     */
    public void onFail(String message) {
        ToastUtil.showToast(this.val$activity, this.val$activity.getString(R.string.network_error));
        DialogDisplay.getInstance().dialogCloseLoading(this.val$activity);
    }
}
