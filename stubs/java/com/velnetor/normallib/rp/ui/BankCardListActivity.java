// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the list of banks that cards may come from (views built in code).
package com.velnetor.normallib.rp.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.BaseModel;

public class BankCardListActivity extends BaseActivity {
    private TextView messageView;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        actionBarView.setTitle("支持银行");
        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setText(R.string.loading);
        rootView.addView(messageView);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initData(Bundle bundle) {
        RpHttpManager.supportBanks(this, currentUserId, currentThirdToken, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                messageView.setText(model.isSuccess() ? "" : model.respmsg);
            }

            @Override
            public void onFail(String message) {
                messageView.setText(R.string.network_error);
            }
        });
    }
}
