package com.velnetor.normallib.rp.ui;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.http.model.ValiTokenModel;

/**
 * On success, moves to password reset with the server's validation token.
 */
class CheckUserInfoActivity$3 extends OkHttpModelCallBack<ValiTokenModel> {
    final CheckUserInfoActivity this$0;

    CheckUserInfoActivity$3(CheckUserInfoActivity this$02) {
        this.this$0 = this$02;
    }

    public void onSuccess(ValiTokenModel model) {
        DialogDisplay.getInstance().dialogCloseLoading(this.this$0.context);
        if (model.isSuccess()) {
            ResetPwdActivity.launch(this.this$0.context, model.valiToken);
            // This screen is finished so that back from password reset does not return to the
            // form.
            this.this$0.finish();
            return;
        }
        // On failure, the form stays open with the server's message so the user can correct the
        // input.
        ToastUtil.showToast(this.this$0.context, model.respmsg);
    }

    public void onFail(String ex) {
        DialogDisplay.getInstance().dialogCloseLoading(this.this$0.context);
        ToastUtil.showToast(this.this$0.context, this.this$0.getString(R.string.network_error));
    }
}
