/*
 * Account-cancellation screen: the user requests an SMS code, types it and confirms, and each step
 * is passed to the presenter. A successful code request comes back through showGetSmsCodeSuc,
 * which starts a countdown that keeps the send button disabled. A successful cancellation comes
 * back through showCancelAccountSuc, which clears local login state and moves to the success
 * screen. Views and click routing come from CancelAccountActivity_ViewBinding, and onDestroy
 * disposes the countdown subscription.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqCancelAccount;
import com.zennerix.internet_hospital_patient.im.IMLoginManager;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.user.contract.CancelAccountContract;
import com.zennerix.internet_hospital_patient.user.presenter.CancelAccountPresenter;
import com.evnonor.lib_multi_push.PushClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CancelAccountActivity extends MVPActivityImpl<CancelAccountContract.Presenter> implements CancelAccountContract.View {
    EditText edtCheckCode;
    TextView tvSendCode;

    /**
     * Starting value of the countdown; with take(count + 1), the display runs 59, 58, … 0, one
     * number per second.
     */
    private int count = 59;
    /**
     * Handle to the running countdown, kept so onDestroy can stop it.
     */
    private Disposable subscribe;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CancelAccountActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("注销账号");
    }

    @Override
    protected CancelAccountContract.Presenter createPresenter() {
        return new CancelAccountPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_account;
    }

    /**
     * Wired to the three clickable views by the binding class and dispatched on their ids.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                mPresenter.getSmsCode();
                break;
            case R.id.tv_sure_cancel:
                cancelAccount();
                break;
            default:
                break;
        }
    }

    private void cancelAccount() {
        // An empty or whitespace-only code stops here with a toast; otherwise the trimmed code is
        // sent.
        if (TextUtils.isEmpty(edtCheckCode.getText().toString().trim())) {
            showToast("验证码不能为空");
            return;
        }
        ReqCancelAccount param = new ReqCancelAccount();
        param.setSms_code(edtCheckCode.getText().toString().trim());
        mPresenter.cancelAccount(param);
    }

    @Override
    public void showGetSmsCodeSuc() {
        showToast("发送验证码成功");
        getCodeSucceed();
    }

    @Override
    public void showCancelAccountSuc() {
        try {
            // Failures while logging out or resetting IM are only printed, so the success screen
            // still opens; an exception from onLogout also skips the IM reset.
            onLogout(this);
            IMLoginManager.get().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CancelAccountSucActivity.start(this);
        finish();
    }

    private void onLogout(Context context) {
        // Clears the stored account, stops push delivery for the application and removes the
        // cached unread system message, in that order.
        UserManager.get().clearAccount();
        PushClient.get().stopPush(App.getInstance());
        SysMsgCacheManager.get().cleanLastUnReadSystemMsg(context);
    }

    /**
     * 60 秒倒计时
     */
    private void getCodeSucceed() {
        // The first value comes immediately (delay 0), and map turns tick indexes 0..59 into
        // 59..0; after the 60th value, onComplete re-enables the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(aLong -> (count - aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe = d;
                        tvSendCode.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long s) {
                        // Guards against the field having been cleared, as unbind does, before a
                        // tick arrives.
                        if (tvSendCode != null) {
                            tvSendCode.setText(s + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (tvSendCode != null) {
                            tvSendCode.setEnabled(true);
                            tvSendCode.setText("发送验证码");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only a live subscription, so late ticks don't touch the finished screen.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
