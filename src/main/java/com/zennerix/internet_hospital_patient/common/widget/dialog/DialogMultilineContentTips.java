/*
 * Modal tip dialog showing a main message and a tip line, with a positive and a negative button.
 * Only the positive button reaches the caller's listener, and either button closes the dialog.
 * Text and listener come in through the constructor and are applied in onCreate once the layout
 * exists.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 多行Tip显示的对话框
 */
public class DialogMultilineContentTips extends Dialog implements View.OnClickListener {
    private Button btnPositive;
    private Button btnNegative;  // 缺省的后次按钮

    private TextView tvContent;
    private TextView tvTips; //Tip信息

    private String mContent; //对话框的信息
    private String mTips;  //下部显示的Tip信息

    private OnDialogClickListener mOnDialogClickListener;

    public DialogMultilineContentTips(Context context , String content , String tips
    , OnDialogClickListener onDialogClickListener) {
        super(context, R.style.DialogMultiline);
        mContent = content;
        mTips = tips;
        mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multiline_layout);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        // Views must be looked up before initData writes text into them.
        initView();
        initData();
    }

    private void initView() {
        btnPositive = findViewById(R.id.btn_positive);
        btnNegative = findViewById(R.id.btn_negative);
        tvContent = findViewById(R.id.tv_content);
        tvTips = findViewById(R.id.tv_tips);

        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
    }

    private void initData() {
        // Null or empty text leaves whatever the layout already shows in that TextView.
        if (!TextUtils.isEmpty(mContent)) {
            tvContent.setText(mContent);
        }

        if (!TextUtils.isEmpty(mTips)) {
            tvTips.setText(mTips);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the positive button calls the listener; the negative button, or any other id, goes
        // straight to dismiss.
        if (v.getId() == R.id.btn_positive) {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onPositiveClick();
            }
        }

        // Dismiss runs for both buttons, after the listener, and the click is then recorded for
        // analytics.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnDialogClickListener {
       void onPositiveClick();
    }

}
