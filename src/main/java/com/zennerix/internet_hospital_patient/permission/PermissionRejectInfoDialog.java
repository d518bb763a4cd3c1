/*
 * Dialog shown after permissions were refused; it tells the user to turn on microphone, camera,
 * phone-identity and storage access on the app's settings page. initView fixes the width at 263
 * dp, turns off back and outside-touch cancelling, and builds the message with the settings path
 * tinted. Both buttons report to mDialogCallback, buttonLeft for cancel and buttonRight for
 * confirm, and then dismiss. PermissionRejectInfoDialog_ViewBinding fills in tvContent and wires
 * the clicks.
 */
package com.zennerix.internet_hospital_patient.permission;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennerix.internet_hospital_patient.R;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.Locale;

public class PermissionRejectInfoDialog extends BaseDialogFragment {

    /**
     * Package-private so the generated binding class in this package can assign it.
     */
    TextView tvContent;


    @Override
    protected void initView() {
        super.initView();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // 263 dp is converted to pixels, and the zero decor padding keeps the content at exactly
        // that width.
        params.width = (int) DeviceUtil.dip2px(getContext(), 263);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        mWindow.setAttributes(params);
        setDialogTouchOutsideCancelable(false);
        setDialogCancelable(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String appName = getResources().getString(R.string.app_name);
        spannableStringBuilder.append(appName).append("请求使用麦克风、相机、读取手机识别码和存储权限。请在");

        // Kept in its own variable because its length locates the span. For a four-character app
        // name the bracketed text is 15 characters, so the span covers the last 15 characters just
        // appended.
        String highlightedText = String.format(Locale.CHINA, "【设置-应用-%s-权限】", appName);
        spannableStringBuilder.append(highlightedText);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading onto the text appended after
        // it.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_1EBEA0)),
                spannableStringBuilder.length() - highlightedText.length(), spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("中开启，以正常使用").append(appName);
        tvContent.setText(spannableStringBuilder);
    }

    @Override
    protected int initDialogLayout() {
        return R.layout.permission_fragment_dialog_reject;
    }

    /**
     * The callback is notified before the dismiss, while the fragment is still added.
     */
    public void onDialogViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no://cancel
                if (mDialogCallback != null) {
                    mDialogCallback.buttonLeft(view);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_yes:
                if (mDialogCallback != null) {
                    mDialogCallback.buttonRight(view);
                }
                dismissAllowingStateLoss();
                break;
        }
    }
}
