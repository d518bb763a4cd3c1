/*
 * Builds and shows a modal dialog where the user types a coupon redemption code. Confirm passes
 * the trimmed text to the caller's listener and closes the dialog; cancel closes it without
 * calling back. The dialog and its input field are kept in fields so that the click handlers and
 * getEditText can reach them after showDialog has returned.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * description: 优惠券兑换dialog
 */
public class CouponExchangeDialog {
    private OnClickListener clickListener;
    private AlertDialog alertDialog;
    private EditText editText;

    /**
     * Returns null until showDialog has run once; after later calls it returns the input field of
     * the newest dialog.
     */
    public EditText getEditText() {
        return editText;
    }

    public interface OnClickListener {
        void onClick(String code);
    }

    /**
     * Each call inflates a fresh layout and creates a new AlertDialog, replacing both fields, so
     * reusing one instance shows an empty input every time.
     */
    public void showDialog(Context context, OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_coupon_layout, null);
        editText = (EditText) view.findViewById(R.id.edt_coupon_code);
        View cancel = view.findViewById(R.id.tv_cancel_coupon);
        View confirm = view.findViewById(R.id.tv_confirm_coupon);
        cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        confirm.setOnClickListener(v -> {
            // Trimming means input made only of spaces reaches the listener as an empty string.
            listener.onClick(editText.getText().toString().trim());
            alertDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_confirm_bg);
        alertDialog.show();
        // Size is set after show() so the dialog's default sizing, applied when shown, does not
        // replace it; on a 1080-pixel-wide display the width becomes (int)(1080 * 0.8) = 864
        // pixels, while height wraps the content.
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        p.width = (int)(ScreenUtil.getDisplayWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(p);
    }
}
