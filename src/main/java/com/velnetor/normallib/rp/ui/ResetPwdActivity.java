/*
 * Lets the user set a new six-character password, using a validation token passed in through
 * launch. The submit button is enabled only when both trimmed fields are exactly six characters
 * long. Tapping it checks that the two entries match, shows a loading dialog and sends the reset
 * request. On success the screen shows a toast and closes one second later; otherwise it shows the
 * server's message or a network-error toast.
 */
package com.velnetor.normallib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.watcher.SimpleTextWatcher;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.BaseModel;
import com.velnetor.normallib.rp.widget.ActionBarView;

/**
 * 重置密码
 */

public class ResetPwdActivity extends BaseActivity {
    private EditText passwordView, confirmPwdView;
    Button nextButton;
    /**
     * Sent to resetPassword along with the new password.
     */
    private String valiToken;

    public static void launch(Activity activity, String valiToken) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("valiToken", valiToken);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_reset_pwd;
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        passwordView = (EditText) findViewById(R.id.et_password);
        confirmPwdView = (EditText) findViewById(R.id.et_confirm_pwd);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The button starts disabled until both fields reach six characters.
        setButtonEnabled(false);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Both fields re-run the same check after every edit, so a change in either one updates
        // the button.
        passwordView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState();
            }
        });
        confirmPwdView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The token is read only from the saved-state bundle; when that is null, valiToken stays
        // null.
        if (savedInstanceState != null) {
            valiToken = savedInstanceState.getString("valiToken");
        }
    }

    @Override
    public void onClick(int v) {
        if (v == R.id.iv_back) {
            finish();
        } else if (v == R.id.btn_next) {
            submit();
        }
    }

    private void submit() {

        String password = passwordView.getText().toString().trim();
        String rePassword = confirmPwdView.getText().toString().trim();
        // Equality is checked only here, not in updateButtonState. For example, "123456" and
        // "123457" enable the button, but tapping it shows pwd_not_same and sends nothing.
        if (!password.equals(rePassword)) {
            ToastUtil.showToast(context, getString(R.string.pwd_not_same));
            return;
        }

        // Both onSuccess and onFail close this loading dialog before doing anything else.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), ResetPwdActivity.this);
        RpHttpManager.resetPassword(context, userId, thirdToken, valiToken, password, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (baseModel.isSuccess()) {
                    ToastUtil.showToast(context, getString(R.string.res_pwd_succ));
                    // finish runs 1000 ms after the success toast, posted through the button's
                    // view.
                    nextButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    // A rejected request shows the server's respmsg text.
                    ToastUtil.showToast(context, baseModel.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });

    }

    final void updateButtonState() {
        String password = passwordView.getText().toString().trim();
        //两次输入的密码都需为6位
        if (password != null && password.length() == 6) {
            String rePassword = confirmPwdView.getText().toString().trim();
            if (rePassword != null && rePassword.length() == 6) {
                setButtonEnabled(true);
            } else {
                setButtonEnabled(false);
            }
        } else {
            setButtonEnabled(false);
        }
    }

    /**
     * Clickability, background and text color change together, so the button's look always matches
     * whether it responds.
     */
    private void setButtonEnabled(boolean enabled) {
        if (enabled) {
            setClickable(nextButton, true);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_selector_common_btn);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_b_white));
        } else {
            setClickable(nextButton, false);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_bg_gray_round);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_rp_black));
        }
    }

}
