/*
 * Registration screen that checks the phone number, SMS code, password, repeated password and
 * agreement tick locally before it passes phone, password and code to the presenter. The captcha
 * button first checks the phone number. It then disables itself, starts a 60-second countdown and
 * asks the presenter to send a code. The timer enables the button again when it ends, and
 * onDestroy cancels it. The presenter answers through onRegisterSucceed, which opens the main
 * screen as a fresh task, or onAutoLoginFail, which opens the login screen the same way.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.user.contract.RegisterContract;
import com.zennerix.internet_hospital_patient.user.presenter.RegisterPresenter;
import com.evnonor.framework.util.ImeUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends MVPActivityImpl<RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.iv_icon_delete_phone)
    ImageView ivIconDeletePhone;
    @BindView(R.id.divider_pic_captcha)
    View dividerPicCaptcha;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.edt_captcha)
    EditText edtCaptcha;
    @BindView(R.id.iv_icon_captcha)
    ImageView ivIconCaptcha;
    @BindView(R.id.tv_captcha)
    TextView tvCaptcha;
    @BindView(R.id.divider_captcha)
    View dividerCaptcha;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_icon_pwd)
    ImageView ivIconPwd;
    @BindView(R.id.edt_pwd_repeat)
    EditText edtPwdRepeat;
    @BindView(R.id.iv_icon_pwd_repeat)
    ImageView ivIconPwdRepeat;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_check_agree)
    TextView tvCheckAgree;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    /**
     * Only lengths are enforced with these values. The phone number must be exactly 11 characters
     * after trimming, with no digit check, and the password must have at least 8.
     */
    private final int MINIMEN_PWD_LENGTH = 8;
    private final int NORMAL_PHONE_LENGTH = 11;

    /**
     * Holds the running countdown. It is null before the first send and after a countdown ends, so
     * onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("注册");
    }

    /**
     * One handler serves every listed id and branches on view.getId(). Ids without a case fall to
     * default and do nothing.
     */
    @OnClick({R.id.btn_register, R.id.iv_back, R.id.iv_icon_delete_phone, R.id.tv_captcha, R.id.tv_check_agree, R.id.tv_contract, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                ImeUtil.hideSoftKeyboard(getActivity(), view);
                doRegister();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_icon_delete_phone:
                edtPhone.setText("");
                break;
            case R.id.tv_captcha:
                String result = checkPhone();
                if (result == null) {
                    // The button is disabled and the timer started before the request goes out, so
                    // repeated taps cannot start a second countdown. The request is sent whatever
                    // its later result.
                    tvCaptcha.setEnabled(false);
                    startCountDown();
                    mPresenter.getVerify(edtPhone.getText().toString());
                    edtCaptcha.requestFocus();
                } else {
                    edtPhone.requestFocus();
                    showToast(result);
                }
                break;
            case R.id.tv_check_agree:
                // The view's selected state works as the agreement checkbox, and doRegister reads
                // it.
                if (tvCheckAgree.isSelected()) {
                    tvCheckAgree.setSelected(false);
                } else {
                    tvCheckAgree.setSelected(true);
                }
                break;
            case R.id.tv_contract:
                CommonWebViewActivity.start(this, 1);
                break;
            case R.id.tv_privacy:
                CommonWebViewActivity.start(this, 3);
                break;
            default:
                break;
        }
    }

    private void doRegister() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // The checks stop at the first failure and show one toast. They run in this order: phone,
        // code, password, pattern, repeat, agreement.
        if (phone.length() != NORMAL_PHONE_LENGTH) {
            showToast("请输入正确的手机号");
            return;
        }
        String captcha = edtCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            showToast("请输入短信验证码");
            return;
        }
        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (pwd.length() < MINIMEN_PWD_LENGTH) {
            showToast(String.format("密码长度不能小于%d位", MINIMEN_PWD_LENGTH, Locale.CHINA));
            return;
        }
        // The whole password must be 8 to 20 characters and contain at least one lowercase letter,
        // one uppercase letter and one digit. "Abcdefg1" passes, "abcdefg1" fails for lack of an
        // uppercase letter, and 21 characters fail because matches needs the full string.
        // Passwords shorter than 8 are already caught above with their own message.
        Pattern pt = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,20}");
        Matcher mc = pt.matcher(pwd);
        if (!mc.matches()) {
            showToast("密码要包含大小写字母及数字");
            return;
        }
        String pwdRepeat = edtPwdRepeat.getText().toString().trim();
        if (TextUtils.isEmpty(pwdRepeat)) {
            showToast("请再次输入密码");
            return;
        }
        // Both entries are trimmed before comparing, so they differ only if the text without outer
        // spaces differs.
        if (!pwdRepeat.equals(pwd)) {
            showToast("密码输入不一致");
            return;
        }
        if (!tvCheckAgree.isSelected()) {
            showToast("请阅读并勾选页面协议");
            return;
        }
        mPresenter.doRegister(phone, pwd, captcha);
    }

    @OnFocusChange(R.id.edt_phone)
    public void onPhoneFocusChange(View view, boolean hasFocus) {
        // The delete icon is visible only while the phone field has focus.
        if (hasFocus) {
            ivIconDeletePhone.setVisibility(View.VISIBLE);
        } else {
            ivIconDeletePhone.setVisibility(View.GONE);
        }
    }

    private void startCountDown() {
        // Runs for 60 seconds and ticks about once a second. The label shows whole seconds left,
        // so 42700 ms remaining shows "42s".
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvCaptcha.setText(millisUntilFinished / 1000 + "s");
                tvCaptcha.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_1EBEA0));
            }

            @Override
            public void onFinish() {
                tvCaptcha.setEnabled(true);
                tvCaptcha.setText("重新发送");
                tvCaptcha.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF736E));
                // Clearing the reference records that no countdown is running anymore.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Returns null when the phone number passes, or the toast message to show. It applies the same
     * empty and length rules as doRegister.
     */
    private String checkPhone() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号码";
        }
        if (phone.length() != NORMAL_PHONE_LENGTH) {
            return "手机号码格式不正确";
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void onRegisterSucceed() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes the registration screen from the back stack, so pressing back
        // cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onAutoLoginFail() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
