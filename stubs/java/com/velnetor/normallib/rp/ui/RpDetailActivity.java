// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the red-packet detail screen (views built in code).
package com.velnetor.normallib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ImageLoadUtil;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.RpInfoModel;

public class RpDetailActivity extends BaseActivity {
    private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView moneyView;
    private TextView summaryView;

    public static void launch(Activity activity, int fromKey, RpInfoModel rpInfo, String envelopeId, String userId, String thirdToken) {
        start(activity, fromKey, rpInfo, userId, thirdToken, envelopeId, rpInfo.username, rpInfo.avatar);
    }

    public static void launchWithRpInfo(Activity activity, int fromKey, RpInfoModel rpInfo, String userId, String thirdToken, String envelopeId) {
        start(activity, fromKey, rpInfo, userId, thirdToken, envelopeId, rpInfo.username, rpInfo.avatar);
    }

    public static void launchWithUserInfo(Activity activity, int fromKey, String userId, String thirdToken, String envelopeId, String username, String avatar) {
        start(activity, fromKey, null, userId, thirdToken, envelopeId, username, avatar);
    }

    private static void start(Activity activity, int fromKey, RpInfoModel rpInfo, String userId, String thirdToken,
                              String envelopeId, String username, String avatar) {
        Intent intent = new Intent(activity, RpDetailActivity.class);
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("rpInfoModel", rpInfo);
        intent.putExtra("userId", userId);
        intent.putExtra("thirdToken", thirdToken);
        intent.putExtra("envelopeId", envelopeId);
        intent.putExtra("username", username);
        intent.putExtra("avatar", avatar);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, pad);
        avatarView = new ImageView(this);
        body.addView(avatarView, new LinearLayout.LayoutParams(pad * 4, pad * 4));
        nameView = addText(body, 16);
        contentView = addText(body, 14);
        moneyView = addText(body, 32);
        summaryView = addText(body, 14);
        rootView.addView(body);
    }

    private TextView addText(LinearLayout parent, int sp) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        parent.addView(view);
        return view;
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initData(Bundle bundle) {
        actionBarView.setTitle("红包详情");
        if (bundle == null) {
            return;
        }
        nameView.setText(bundle.getString("username"));
        if (StringUtil.isNotEmpty(bundle.getString("avatar"))) {
            ImageLoadUtil.getInstance().loadImage(avatarView, bundle.getString("avatar"));
        }
        RpInfoModel rpInfo = (RpInfoModel) bundle.getSerializable("rpInfoModel");
        if (rpInfo != null) {
            show(rpInfo);
            return;
        }
        RpHttpManager.rpDetail(this, userId, thirdToken, bundle.getString("envelopeId"), new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onSuccess(RpInfoModel model) {
                if (model.isSuccess()) {
                    show(model);
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }

    private void show(RpInfoModel rpInfo) {
        nameView.setText(rpInfo.username);
        contentView.setText(rpInfo.content);
        moneyView.setText(StringUtil.isNotEmpty(rpInfo.grabMoney) ? rpInfo.grabMoney + "元" : "");
        summaryView.setText("共" + rpInfo.total + "个红包，剩余" + rpInfo.hasLeft + "个，共" + rpInfo.totalMoney + "元");
    }
}
