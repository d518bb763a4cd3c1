/*
 * Shows the screen for opening a red envelope and reports its state to a caller-supplied callback.
 * launch stores the callback in a static field and puts the envelope model, user id, token,
 * envelope id and request key into the intent bundle. initData reads them back, fills in the
 * sender's name and avatar, and picks a layout from envelopeStatus. Tapping the open button spins
 * it and sends a grab request. The reply either switches to the empty state or opens the detail
 * screen and closes this one. onDestroy clears the static callback.
 */
package com.velnetor.normallib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetor.normallib.JrmfClient;
import com.velnetor.normallib.R;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.interfaces.IJrmfUserInfoProvider;
import com.velnetor.normallib.base.interfaces.IUserInfoListener;
import com.velnetor.normallib.base.utils.DrawableUtil;
import com.velnetor.normallib.base.utils.ImageLoadUtil;
import com.velnetor.normallib.base.utils.LogUtil;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.base.utils.ThreadUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.bean.GrabRpBean;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.RpInfoModel;
import com.velnetor.normallib.rp.utils.RotateAnimation;
import com.velnetor.normallib.rp.utils.callback.GrabRpCallBack;

/**
 * 开红包界面
 */

public class OpenRpActivity extends BaseActivity {

    ImageView openRpView;
    TextView sendRpView, tipView, nameView;
    ImageView headerView;
    RpInfoModel rpInfo;
    /**
     * Blocks a second grab request while one is in flight; onClick sets it and both grabRp
     * callbacks clear it.
     */
    boolean isOpening = false;
    /**
     * Static so launch can hand the callback to the new instance without putting it in the intent;
     * all instances share it, and each launch replaces the previous one.
     */
    static GrabRpCallBack grabCallBack;

    private ImageView closeView;
    private TextView lookOthersView;
    private TextView noRpView;
    /**
     * Sent with the grab request in openRp.
     */
    private int requestKey;
    String envelopeId;

    /**
     * The bundle keys written here must match the keys initData reads back.
     */
    public static void launch(final Activity context, GrabRpCallBack callBack, RpInfoModel rpInfo, String userId, String accessToken, String envelopeId, int key) {
        grabCallBack = callBack;
        Intent intent = new Intent(context, OpenRpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("rpInfoModel", rpInfo);
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", accessToken);
        bundle.putString("envelopeId", envelopeId);
        bundle.putInt("key", key);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_open_rp;
    }

    @Override
    public void initView() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        headerView = (ImageView) findViewById(R.id.iv_header);
        openRpView = (ImageView) findViewById(R.id.iv_open_rp);
        nameView = (TextView) findViewById(R.id.tv_name);
        sendRpView = (TextView) findViewById(R.id.tv_send_rp);
        tipView = (TextView) findViewById(R.id.tv_tip);
        noRpView = (TextView) findViewById(R.id.tv_no_rp);
        lookOthersView = (TextView) findViewById(R.id.tv_look_others);
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(this);
        openRpView.setOnClickListener(this);
        lookOthersView.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fields are restored only when this bundle is non-null; with a null bundle nothing here
        // runs and rpInfo stays null.
        if (savedInstanceState != null) {
            thirdToken = savedInstanceState.getString("thirdToken");
            this.envelopeId = savedInstanceState.getString("envelopeId");
            requestKey = savedInstanceState.getInt("key");
            rpInfo = (RpInfoModel) savedInstanceState.getSerializable("rpInfoModel");
            //设置用户头像和名字
            IJrmfUserInfoProvider provider = JrmfClient.getJrmfUserInfoProvider();

            if (provider != null) {
                // The reply checks isFinishing so a closed screen is not updated, and posts to the
                // main thread because view changes must run there.
                provider.getUserInfo(rpInfo.custUid, new IUserInfoListener() {
                    @Override
                    public void onCallBack(final String avatar, final String name) {
                        if (isFinishing()) {
                            return;
                        }

                        ThreadUtil.getInstance().runMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    nameView.setText(name);
                                    ImageLoadUtil.getInstance().loadImage(headerView, avatar);
                                    // Type 1, a group envelope, shows the pin icon to the right of
                                    // the name; other types pass false to setRightDrawable.
                                    if (rpInfo.type == 1) {
                                        DrawableUtil.setRightDrawable(JrmfClient.getAppContext(), nameView, R.drawable.jrmf_rp_ic_pin, true);
                                    } else {
                                        DrawableUtil.setRightDrawable(JrmfClient.getAppContext(), nameView, R.drawable.jrmf_rp_ic_pin, false);
                                    }

                                } catch (Exception e) {
                                    LogUtil.e(e.toString());
                                }
                            }
                        });
                    }
                });
            } else {
                // Without a provider, the name and avatar come from the model itself; an empty
                // avatar skips loading.
                nameView.setText(rpInfo.username);
                if (StringUtil.isNotEmpty(rpInfo.avatar)) {
                    ImageLoadUtil.getInstance().loadImage(headerView, rpInfo.avatar);
                }
                if (rpInfo.type == 1) {
                    DrawableUtil.setRightDrawable(this, nameView, R.drawable.jrmf_rp_ic_pin, true);
                } else {
                    DrawableUtil.setRightDrawable(this, nameView, R.drawable.jrmf_rp_ic_pin, false);
                }
            }


            // Status 0 shows the open button, 2 shows the expired text and 3 shows the empty text;
            // any other value, such as 1, keeps the default layout and reports nothing.
            if (rpInfo.envelopeStatus == 0) {
                //显示正常的红包信息
                showEnvelope();
            } else if (rpInfo.envelopeStatus == 2) {
                //红包已过期
                showExpired();
            } else if (rpInfo.envelopeStatus == 3) {
                showNoRp();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LogUtil.i("onNewIntent");
    }

    /**
     * 没有红包了
     */
    final void showNoRp() {
        noRpView.setVisibility(View.VISIBLE);
        // For a group envelope, lookOthersView keeps whatever visibility it already had; other
        // types hide it.
        if (rpInfo.type == 1) {
            noRpView.setText(getString(R.string.no_rp));
        } else {
            noRpView.setVisibility(View.VISIBLE);
            noRpView.setText(getString(R.string.no_rp_normal));
            lookOthersView.setVisibility(View.INVISIBLE);
        }

        notifyGrabResult();
    }

    private void showExpired() {
        lookOthersView.setVisibility(View.GONE);
        noRpView.setVisibility(View.VISIBLE);
        noRpView.setText(getString(R.string.rp_expire));
        notifyGrabResult();
    }

    /**
     * Builds the report from the current rpInfo with the last flag false; the successful grab path
     * in openRp passes true instead.
     */
    private void notifyGrabResult() {
        GrabRpBean bean = new GrabRpBean(
                rpInfo.hasLeft, rpInfo.total, rpInfo.totalMoney, rpInfo.grabMoney,
                rpInfo.envelopeStatus, false);

        if (grabCallBack != null)
            grabCallBack.grabRpResult(bean);

    }

    private void showEnvelope() {
        //是自己&&群红包:可以查看别人的手气
        if (rpInfo.isSelf == 1 && rpInfo.type == 1) {
            lookOthersView.setVisibility(View.VISIBLE);
        } else {
            lookOthersView.setVisibility(View.INVISIBLE);
        }

        openRpView.setVisibility(View.VISIBLE);
        sendRpView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(rpInfo.content);
    }

    @Override
    public void onClick(int v) {
        if (v == R.id.iv_close) {
            closeActivity();
        } else if (v == R.id.iv_open_rp) {
            // While isOpening is true, repeated taps are ignored until a grab callback resets it.
            if (!isOpening) {
                openRp();
                isOpening = true;
            }
        } else if (v == R.id.tv_look_others) {
            // Opens the detail screen in mode 1 with the sender's name and avatar, reports the
            // current status, then closes this screen.
            RpDetailActivity.launchWithUserInfo(this, 1, userId, thirdToken, envelopeId, rpInfo.username, rpInfo.avatar);
            notifyGrabResult();
            closeActivity();
        }
    }

    private void openRp() {
        // The rotation repeats with no limit until one of the two callbacks cancels it.
        final RotateAnimation animation = new RotateAnimation();
        animation.setRepeatCount(RotateAnimation.INFINITE);
        openRpView.startAnimation(animation);
        RpHttpManager.grabRp(context, userId, thirdToken, requestKey, envelopeId, rpInfo.username, rpInfo.avatar, new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onSuccess(RpInfoModel rpInfoModel) {
                animation.cancel();
                isOpening = false;
                // A null model gets the same toast as a network failure.
                if (rpInfoModel == null) {
                    ToastUtil.showToast(context, "亲,您的网络不给力噢~");
                    return;
                }
                // If the reply is not a success, the animation stops and the flag resets, but
                // nothing is shown.
                if (rpInfoModel.isSuccess()) {
                    // Replaces rpInfo so that showNoRp and notifyGrabResult report the fresh
                    // counts.
                    rpInfo = rpInfoModel;
                    if (rpInfoModel.envelopeStatus == 3) {
                        // Clears the cancelled animation from the button before hiding it along
                        // with the other envelope views.
                        openRpView.setAnimation(null);
                        openRpView.setVisibility(View.INVISIBLE);
                        sendRpView.setVisibility(View.INVISIBLE);
                        tipView.setVisibility(View.INVISIBLE);
                        showNoRp();
                    } else {
                        // Any status other than 3 opens the detail screen in mode 0. Status 0
                        // reports a grab with the flag true and status 1 shows an already-claimed
                        // toast. In each of these cases the screen then closes.
                        RpDetailActivity.launchWithRpInfo(context, 0, rpInfoModel, userId, thirdToken, envelopeId);
                        if (rpInfoModel.envelopeStatus == 0) {
                            if (grabCallBack != null) {
                                GrabRpBean bean = new GrabRpBean(
                                        rpInfoModel.hasLeft, rpInfoModel.total,
                                        rpInfoModel.totalMoney, rpInfoModel.grabMoney,
                                        rpInfoModel.envelopeStatus, true);
                                grabCallBack.grabRpResult(bean);
                            }
                        } else if (rpInfoModel.envelopeStatus == 1) {
                            ToastUtil.showToast(context, "您已领取过该红包");
                        }
                        closeActivity();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                animation.cancel();
                isOpening = false;
                ToastUtil.showToast(context, "亲,您的网络不给力噢~");
            }
        });
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    final void closeActivity() {
        finish();
        // No enter animation (0) and a fade-out for the closing screen.
        overridePendingTransition(0, R.anim.jrmf_rp_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static callback so it is not held after this screen ends.
        if (grabCallBack != null)
            grabCallBack = null;
    }
}
