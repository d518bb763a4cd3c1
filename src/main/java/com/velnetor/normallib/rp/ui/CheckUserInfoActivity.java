/*
 * Identity check screen where the user enters a name and an ID number. The next button is enabled
 * only while both trimmed fields hold text, and text watchers on the two fields recheck this after
 * each edit. Submitting validates the name and ID format, sends both to the server with the
 * inherited user id and token, and on success opens the password reset screen with the returned
 * token and closes itself.
 */
package com.velnetor.normallib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.widget.Button;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.OkHttpModelCallBack;
import com.velnetor.normallib.base.listener.SimpleTextWatcher;
import com.velnetor.normallib.base.utils.KeyboardUtil;
import com.velnetor.normallib.base.utils.NoDoubleClickUtils;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.rp.http.RpHttpManager;
import com.velnetor.normallib.rp.http.model.ValiTokenModel;
import com.velnetor.normallib.rp.widget.ActionBarView;
import com.velnetor.normallib.rp.widget.ClearEditText;

public class CheckUserInfoActivity extends BaseActivity {

    private ClearEditText etUserName;
    private ClearEditText etIdentity;
    private Button btnNext;


    /**
     * Starts the screen with no extras; the user id and token used in the request come from the
     * inherited currentUserId and currentThirdToken.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, CheckUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_check_userinfo;
    }

    @Override
    public void initView() {
        // actionBarView is an inherited field, assigned here from the layout's actionbar view so
        // that initListener can attach to its back icon.
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        etUserName = (ClearEditText) findViewById(R.id.et_username);
        etIdentity = (ClearEditText) findViewById(R.id.et_identity);
        btnNext = (Button) findViewById(R.id.btn_next);
        KeyboardUtil.popInputMethod(etUserName);
        // The button starts disabled, and only updateButtonState, driven by the watchers below,
        // enables it.
        setNextEnabled(false);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Both watchers call the same updateButtonState, so editing either field rechecks the
        // pair.
        etUserName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState();
            }
        });

        etIdentity.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateButtonState();
            }
        });

    }

    @Override
    public void onClick(int id) {
        if (id == R.id.btn_next) {
            // Clicks that NoDoubleClickUtils reports as double clicks are ignored, so they do not
            // start a second submit.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                submit();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Trimmed values decide the state, so input made only of whitespace keeps the button disabled;
     * for example, "  " in the name field trims to empty.
     */
    final void updateButtonState() {
        String userName = etUserName.getText().toString().trim();
        String identity = etIdentity.getText().toString().trim();

        if (StringUtil.isNotEmpty(userName) && StringUtil.isNotEmpty(identity)) {
            setNextEnabled(true);
            return;
        }
        setNextEnabled(false);
    }

    /**
     * Clickability, background and text colour change together, so the button's look always
     * matches whether it responds.
     */
    private void setNextEnabled(boolean isEnable) {
        if (isEnable) {
            setClickable(btnNext, true);
            btnNext.setBackgroundResource(R.drawable.jrmf_rp_selector_common_btn);
            btnNext.setTextColor(getResources().getColor(R.color.jrmf_b_white));
        } else {
            setClickable(btnNext, false);
            btnNext.setBackgroundResource(R.drawable.jrmf_rp_bg_gray_round);
            btnNext.setTextColor(getResources().getColor(R.color.jrmf_rp_black));
        }
    }

    /**
     * Validation runs again here even though the button already requires text: the name must be
     * non-empty and the ID must pass StringUtil.isIDCard, and each failure shows its own toast and
     * sends nothing.
     */
    private void submit() {
        String userName = etUserName.getText().toString().trim();
        if (StringUtil.isEmpty(userName)) {
            ToastUtil.showToast(context, getString(R.string.name_tip));
            return;
        }
        String identity = etIdentity.getText().toString().trim();
        if (!StringUtil.isIDCard(identity)) {
            ToastUtil.showToast(context, getString(R.string.idcard_tip));
            return;
        }

        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        RpHttpManager.checkUserInfo(context, currentUserId, currentThirdToken, userName, identity, new OkHttpModelCallBack<ValiTokenModel>() {
            // On success the valiToken goes to ResetPwdActivity and this screen finishes, so going
            // back from the reset screen does not return here; an unsuccessful response only shows
            // its message.
            public void onSuccess(ValiTokenModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuccess()) {
                    ResetPwdActivity.launch(context, model.valiToken);
                    finish();
                    return;
                }
                ToastUtil.showToast(context, model.respmsg);
            }

            // Any failure closes the dialog and shows the generic network error, whatever text is
            // passed in.
            public void onFail(String ex) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }
}
