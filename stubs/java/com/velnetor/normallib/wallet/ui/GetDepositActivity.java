// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the withdrawal screen (views built in code); SelectSubBankUtils hands it the
// chosen bank area through the obfuscated method a(a).
package com.velnetor.normallib.wallet.ui;

import android.widget.TextView;

import com.velnetor.normallib.rp.ui.BaseActivity;
import com.velnetor.normallib.wallet.d.a;

public class GetDepositActivity extends BaseActivity {
    private TextView areaView;
    private a bankArea;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        actionBarView.setTitle("提现");
        areaView = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        areaView.setPadding(pad, pad, pad, pad);
        areaView.setText("开户行所在地：");
        rootView.addView(areaView);
    }

    @Override
    public void initListener() {
    }

    public void a(a info) {
        bankArea = info;
        areaView.setText("开户行所在地：" + info.b + " " + info.d);
    }
}
