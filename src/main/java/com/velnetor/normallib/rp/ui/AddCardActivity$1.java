package com.velnetor.normallib.rp.ui;

import android.content.Intent;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.http.model.SubmitCardResModel;

/**
 * Response handler for the card submission. It picks the next binding step from the authentication
 * flag.
 */
class AddCardActivity$1 extends OkHttpModelCallBack<SubmitCardResModel> {
    final AddCardActivity this$0;

    AddCardActivity$1(AddCardActivity this$02) {
        this.this$0 = this$02;
    }

    public void onSuccess(SubmitCardResModel SubmitCardResModel) {
        // The dialog is closed before branching, so it never stays open after a reply.
        DialogDisplay.getInstance().dialogCloseLoading(this.this$0.context);
        if (SubmitCardResModel.isSuccess()) {
            // Only the exact string "0" leads to AddCardFirsstActivity. Null or any other value
            // leads to AddCardSecondActivity.
            if (SubmitCardResModel.isAuthentication == null || !SubmitCardResModel.isAuthentication.equals("0")) {
                // The whole response model is passed on as "resultObj" for the next step.
                this.this$0.startActivityForResult(new Intent(this.this$0, AddCardSecondActivity.class).putExtra("resultObj", SubmitCardResModel), 260);
            } else {
                this.this$0.startActivityForResult(new Intent(this.this$0, AddCardFirsstActivity.class).putExtra("resultObj", SubmitCardResModel), 261);
            }
        } else {
            ToastUtil.showToast(this.this$0, SubmitCardResModel.respmsg);
        }
    }

    public void onFail(String ex) {
        DialogDisplay.getInstance().dialogCloseLoading(this.this$0.context);
        ToastUtil.showToast(this.this$0.context, this.this$0.getString(R.string.network_error));
    }
}
