/*
 * Dialog shown before the system permission prompts; it explains that the app needs microphone,
 * camera, phone-identity and storage access and asks the user to pick the highlighted Allow
 * option. Setup follows PermissionRejectInfoDialog: a 263 dp width, no back or outside-touch
 * cancel, and a tinted span at the end of the message. Its one button calls the callback's
 * buttonRight and then dismisses.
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

public class PermissionTipsDialog extends BaseDialogFragment {

    /**
     * Package-private so PermissionTipsDialog_ViewBinding can assign it.
     */
    TextView tvContent;


    @Override
    protected void initView() {
        super.initView();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // 263 dp is converted to pixels and the decor padding is removed, so the dialog is exactly
        // that wide.
        params.width = (int) DeviceUtil.dip2px(getContext(), 263);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        mWindow.setAttributes(params);
        setDialogTouchOutsideCancelable(false);
        setDialogCancelable(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String appName = getResources().getString(R.string.app_name);
        spannableStringBuilder.append(appName).append("需要获取麦克风、相机、读取手机识别码和存储权限，为保证应用正常使用。\n\n请在之后的权限申请弹窗上放心选择");
        // The bracketed word is appended last, so the span runs from length minus its 4 characters
        // to the end.
        String highlightedText = String.format(Locale.CHINA, "【允许】", appName);
        spannableStringBuilder.append(highlightedText);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_1EBEA0)),
                spannableStringBuilder.length() - highlightedText.length(), spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);
    }



    @Override
    protected int initDialogLayout() {
        return R.layout.permission_fragment_dialog_info;
    }

    /**
     * Only btn_yes is handled; the callback runs before the dismiss.
     */
    public void onDialogViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                if (mDialogCallback != null) {
                    mDialogCallback.buttonRight(view);
                }
                dismissAllowingStateLoss();
                break;
        }
    }
}
