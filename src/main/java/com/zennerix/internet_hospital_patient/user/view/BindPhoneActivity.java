/*
 * Screen where the user binds a phone number by entering the number, a picture captcha and an SMS
 * code, then submitting all three through the presenter. Views are assigned by
 * BindPhoneActivity_ViewBinding, which routes clicks to onClick. The presenter calls back into
 * updatePicVerify and showBindError. Validation runs in a fixed order (phone, picture captcha, SMS
 * code) from afterTextChanged and, on focus loss, from onFocusChange. The first failing check is
 * shown in tvErrInfo while the submit button stays disabled. A 60-second CountDownTimer throttles
 * SMS requests and is cancelled in onDestroy.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.user.contract.BindPhoneContract;
import com.zennerix.internet_hospital_patient.user.presenter.BindPhonePresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BindPhoneActivity extends MVPActivityImpl<BindPhoneContract.Presenter> implements BindPhoneContract.View, TextWatcher, View.OnFocusChangeListener {
    /**
     * Package-private so the binding class can assign them; they stay null until it has run, and
     * its unbind sets them back to null.
     */
    TextView tvContract;
    EditText edtPhone;
    EditText edtCaptcha;
    Button btnLogin;
    TextView tvCaptcha;
    TextView tvErrInfo;
    ImageView ivIconDeletePhone;
    View dividerPhone;
    View dividerCaptcha;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvInfo;
    ImageView ivIconPhone;
    ImageView ivIconPicCaptcha;
    ImageView ivPicCaptcha;
    EditText edtPicCaptcha;
    View dividerPicCaptcha;
    ImageView ivIconCaptcha;
    LinearLayout llInput;
    TextView tvCheckAgree;
    /**
     * Non-null only while a countdown is running; onFinish resets it so onDestroy cancels only a
     * live timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they don't update tvCaptcha after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("完善信息");
        // Requests the first picture captcha; the image arrives later through updatePicVerify.
        mPresenter.getPicVerify();
        // Starts with no error shown and submission blocked until the validation in
        // afterTextChanged or onFocusChange passes.
        tvErrInfo.setVisibility(View.INVISIBLE);
        btnLogin.setEnabled(false);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startToActivity(new Intent(getActivity(), CommonWebViewActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // Focus changes drive the divider colours, the delete icon and, on focus loss, the first
        // validation pass; the text watchers are attached only from there or from the SMS-code
        // button.
        edtPhone.setOnFocusChangeListener(this);
        edtCaptcha.setOnFocusChangeListener(this);
        edtPicCaptcha.setOnFocusChangeListener(this);
    }

    @Override
    protected BindPhoneContract.Presenter createPresenter() {
        return new BindPhonePresenter();
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Runs for 60 seconds with a tick every second; onTick shows whole seconds left by integer
        // division, so 59400 ms remaining displays as 59s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCaptcha.setText(millisUntilFinished / 1000 + "s");
                tvCaptcha.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_1EBEA0));
            }

            @Override
            public void onFinish() {
                // Only the finish re-enables the button that onClick disabled, so a second SMS
                // request is possible only after the full countdown.
                tvCaptcha.setEnabled(true);
                tvCaptcha.setText("重新发送");
                tvCaptcha.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_FF736E));
                countDownTimer = null;
            }
        }.start();
    }

    /**
     * 校验手机号
     *
     * @return 错误信息
     */
    private String checkPhone() {
        // The trimmed value is checked for emptiness and then for exactly 11 characters, so 10
        // digits give the format error. Null means valid, and callers show the returned text
        // directly as the error message.
        String phoneNo = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)) {
            return "请输入手机号码";
        } else if (phoneNo.length() != 11) {
            return "手机号码格式不正确";
        }
        return null;
    }

    /**
     * Only checks that the picture captcha is non-empty after trimming; whether it is correct is
     * not checked here.
     */
    private String checkPicVerify() {
        if (TextUtils.isEmpty(edtPicCaptcha.getText().toString().trim())) {
            return "请输入图形验证码";
        }
        return null;
    }


    /**
     * Returns a boolean rather than a message, so each caller decides what, if anything, to show
     * for a missing SMS code.
     */
    private boolean checkCaptcha() {
        return !TextUtils.isEmpty(edtCaptcha.getText().toString().trim());
    }

    /**
     * Click handler wired to each clickable view by the binding class; every path except the early
     * return ends with the analytics click-tracking call.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contract:
                CommonWebViewActivity.start(this, 1);
                break;
            case R.id.btn_login:

                // The agreement toggle's selected state is the consent flag, and without it
                // nothing is sent. Tracking is called here because the return skips the call at
                // the end.
                if (!tvCheckAgree.isSelected()) {
                    showToast("请仔细阅读并同意相关协议与政策");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // Sends the untrimmed field texts, then requests a fresh picture captcha straight
                // away, so the one just typed is replaced whatever the bind result.
                mPresenter.bindPhone(edtPhone.getText().toString(), edtCaptcha.getText().toString(), edtPicCaptcha.getText().toString());
                mPresenter.getPicVerify();
                break;
            case R.id.tv_captcha:
                // Moving focus to the SMS field can trigger onFocusChange for the field that held
                // focus before.
                edtCaptcha.requestFocus();
                // With an invalid phone nothing is sent and the button stays enabled.
                if (checkPhone() == null) {
                    tvCaptcha.setEnabled(false);
                    startCountDown();
                    mPresenter.getVerify(edtPhone.getText().toString());
                }
                // From here on, every edit in the three fields re-runs afterTextChanged.
                edtPhone.addTextChangedListener(this);
                edtCaptcha.addTextChangedListener(this);
                edtPicCaptcha.addTextChangedListener(this);
                break;
            case R.id.iv_icon_delete_phone:
                edtPhone.setText("");
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_pic_captcha:
                mPresenter.getPicVerify();
                break;
            case R.id.tv_check_agree:
                // Flips the selected state that the submit branch checks.
                if (tvCheckAgree.isSelected()) {
                    tvCheckAgree.setSelected(false);
                } else {
                    tvCheckAgree.setSelected(true);
                }
                break;
            case R.id.tv_privacy:
                CommonWebViewActivity.start(this, 3);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks run in order and stop at the first failure; for example, phone 138 with both
        // captchas filled shows only the phone format error and disables submit.
        String errMsg;
        if (null != (errMsg = checkPhone())) {
            tvErrInfo.setVisibility(View.VISIBLE);
            tvErrInfo.setText(errMsg);
            btnLogin.setEnabled(false);
            return;
        }
        if (null != (errMsg = checkPicVerify())) {
            tvErrInfo.setVisibility(View.VISIBLE);
            tvErrInfo.setText(errMsg);
            btnLogin.setEnabled(false);
            return;
        }

        // Both earlier checks passed, so only a missing SMS code can still block submission and
        // show a message.
        tvErrInfo.setVisibility(View.INVISIBLE);
        if (checkCaptcha()) {
            tvErrInfo.setVisibility(View.INVISIBLE);
            btnLogin.setEnabled(true);
        } else {
            tvErrInfo.setVisibility(View.VISIBLE);
            tvErrInfo.setText("请输入短信验证码");
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any view other than the phone or picture-captcha field is treated as the SMS-code field,
        // the only other view this listener is registered on.
        if (v == edtPhone) {
            dividerPhone.setBackgroundColor(ContextCompat.getColor(this, hasFocus ? R.color.color_1EBEA0 : R.color.color_ABABAB));
        } else if (v == edtPicCaptcha) {
            dividerPicCaptcha.setBackgroundColor(ContextCompat.getColor(this, hasFocus ? R.color.color_1EBEA0 : R.color.color_ABABAB));
        } else {
            dividerCaptcha.setBackgroundColor(ContextCompat.getColor(this, hasFocus ? R.color.color_1EBEA0 : R.color.color_ABABAB));
        }
        if (v == edtPhone) {
            // The clear-phone icon is shown only while the phone field has focus.
            ivIconDeletePhone.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }

        // Losing focus attaches the text watchers and runs the same ordered checks as
        // afterTextChanged, except that a missing SMS code disables submit without showing a
        // message.
        if (!hasFocus) {
            edtPhone.addTextChangedListener(this);
            edtCaptcha.addTextChangedListener(this);
            edtPicCaptcha.addTextChangedListener(this);
            String errMsg;
            if (null != (errMsg = checkPhone())) {
                tvErrInfo.setVisibility(View.VISIBLE);
                tvErrInfo.setText(errMsg);
                btnLogin.setEnabled(false);
                return;
            }

            if (null != (errMsg = checkPicVerify())) {
                tvErrInfo.setVisibility(View.VISIBLE);
                tvErrInfo.setText(errMsg);
                btnLogin.setEnabled(false);
                return;
            }
            tvErrInfo.setVisibility(View.INVISIBLE);
            if (checkCaptcha()) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void updatePicVerify(String base64) {
        // Decodes the Base64 payload from the presenter into image bytes. BitmapFactory returns
        // null for bytes it cannot decode, which leaves the view with no image.
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        Bitmap captchaImg = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        ivPicCaptcha.setImageBitmap(captchaImg);
    }

    @Override
    public void showBindError(String errMsg) {
        // Server-side bind errors share tvErrInfo with local validation, so the next validation
        // run can hide or replace them.
        tvErrInfo.setVisibility(View.VISIBLE);
        tvErrInfo.setText(errMsg);
    }
}
