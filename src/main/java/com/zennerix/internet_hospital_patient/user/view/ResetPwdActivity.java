/*
 * Collects a phone number, a picture captcha, an SMS code and a new password, checks them on the
 * device and hands them to the presenter, which calls back updatePicVerify with the captcha image
 * and onFinish with the outcome. initView fills the phone field from UserManager and asks for the
 * first captcha, and tapping the image asks for a new one. Tapping the SMS button checks the
 * phone, disables the button and starts the countdown before the code is requested. The button
 * stays disabled until the timer finishes, or until the screen is destroyed and onDestroy cancels
 * the timer.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.user.contract.ResetPwdContract;
import com.zennerix.internet_hospital_patient.user.presenter.ResetPwdPresenter;
import com.evnonor.framework.util.ImeUtil;

import java.util.regex.Pattern;

/**
 * 找回/修改密码：手机号、图形验证码、短信验证码（60 秒倒计时）和新密码。
 */
public class ResetPwdActivity extends MVPActivityImpl<ResetPwdContract.Presenter> implements ResetPwdContract.View, View.OnClickListener {

    /**
     * Only the length is checked, so any 11 characters left after trimming pass, whether digits or
     * not.
     */
    private static final int NORMAL_PHONE_LENGTH = 11;
    /**
     * Checked before the pattern so that a short password gets the length message; for example
     * "Ab1" stops here rather than at the pattern check.
     */
    private static final int MINIMUM_PWD_LENGTH = 8;
    /** Same rule as registration: lower and upper case letters and a digit, 8 to 20 characters. */
    private static final Pattern PWD_PATTERN = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,20}");

    private EditText edtPhone;
    private EditText edtPicCaptcha;
    private ImageView ivPicCaptcha;
    private EditText edtCaptcha;
    private TextView tvCaptcha;
    private EditText edtPwd;
    private EditText edtPwdRepeat;
    /**
     * Kept so that onDestroy can cancel a running countdown; it is set back to null when the timer
     * finishes or is cancelled.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected ResetPwdContract.Presenter createPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("重置密码");
        setupBackBtn();
        edtPhone = findViewById(R.id.edt_phone);
        edtPicCaptcha = findViewById(R.id.edt_pic_captcha);
        ivPicCaptcha = findViewById(R.id.iv_pic_captcha);
        edtCaptcha = findViewById(R.id.edt_captcha);
        tvCaptcha = findViewById(R.id.tv_captcha);
        edtPwd = findViewById(R.id.edt_pwd);
        edtPwdRepeat = findViewById(R.id.edt_pwd_repeat);
        ivPicCaptcha.setOnClickListener(this);
        tvCaptcha.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        edtPhone.setText(UserManager.get().getRestAccount());
        mPresenter.getPicVerify();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_captcha:
                mPresenter.getPicVerify();
                break;
            case R.id.tv_captcha: {
                String message = checkPhone();
                if (message != null) {
                    showToast(message);
                    edtPhone.requestFocus();
                    return;
                }
                // Disabled before the request is sent, so a second tap during the 60 seconds
                // starts no second timer or request; the timer's onFinish enables it again.
                tvCaptcha.setEnabled(false);
                startCountDown();
                mPresenter.sendCode(edtPhone.getText().toString().trim());
                edtCaptcha.requestFocus();
                break;
            }
            case R.id.btn_submit:
                ImeUtil.hideSoftKeyboard(this, view);
                doChange();
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failed check, so one message shows at a time.
     */
    private void doChange() {
        String message = checkPhone();
        if (message != null) {
            showToast(message);
            return;
        }
        String picCode = edtPicCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(picCode)) {
            showToast("请输入图形验证码");
            return;
        }
        String code = edtCaptcha.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }
        // Trimmed, so leading and trailing spaces are not counted in the length and are not sent.
        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新密码");
            return;
        }
        if (pwd.length() < MINIMUM_PWD_LENGTH) {
            showToast("密码长度不能小于" + MINIMUM_PWD_LENGTH + "位");
            return;
        }
        if (!PWD_PATTERN.matcher(pwd).matches()) {
            showToast("密码要包含大小写字母及数字");
            return;
        }
        String pwdRepeat = edtPwdRepeat.getText().toString().trim();
        if (TextUtils.isEmpty(pwdRepeat)) {
            showToast("请再次输入密码");
            return;
        }
        // Both entries are trimmed before they are compared, so spaces around either one do not
        // cause a mismatch.
        if (!pwdRepeat.equals(pwd)) {
            showToast("密码输入不一致");
            return;
        }
        mPresenter.doChange(edtPhone.getText().toString().trim(), pwd, code, picCode);
    }

    /**
     * Returns the message to show, or null when the phone is acceptable; both the SMS button and
     * submit use it.
     */
    private String checkPhone() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号码";
        } else if (phone.length() != NORMAL_PHONE_LENGTH) {
            return "手机号码格式不正确";
        }
        return null;
    }

    private void startCountDown() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example, 42500 ms left shows as "42s".
                tvCaptcha.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvCaptcha.setEnabled(true);
                tvCaptcha.setText("重新发送");
                // Cleared so that onDestroy does not cancel a timer that has already ended.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    @Override
    public void updatePicVerify(String picVerify) {
        if (picVerify == null) {
            return;
        }
        // The captcha arrives as Base64 text of the image bytes. If the bytes are not an image,
        // decodeByteArray returns null and the image view is cleared.
        byte[] decoded = Base64.decode(picVerify, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        ivPicCaptcha.setImageBitmap(bitmap);
    }

    @Override
    public void onFinish(boolean success) {
        // On failure the screen stays open; only on success is a toast shown and the screen
        // closed.
        if (success) {
            showToast("密码重置成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
