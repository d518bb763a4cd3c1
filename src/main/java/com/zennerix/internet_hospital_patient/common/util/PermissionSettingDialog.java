/*
 * A confirmation dialog for a permission, with a tip line, a cancel button and a button that opens
 * the system Settings screen. An optional PermissionsTipPopUtil.DialogListener is told which
 * button was pressed, and PermissionsTipPopUtil creates and tracks the instances.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PermissionSettingDialog extends Dialog {

    private PermissionsTipPopUtil.DialogListener listener;

    private TextView tipTv;

    private TextView cancelTv;

    private TextView settingTv;

    /**
     * Without a listener, from this or the theme constructor, the buttons only dismiss the dialog
     * or open Settings.
     */
    public PermissionSettingDialog(Context context) {
        super(context);
    }

    public PermissionSettingDialog(Context context, PermissionsTipPopUtil.DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    public PermissionSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this inflation, and onCreate runs on the first show(), so the
        // fields stay null until then.
        setContentView(R.layout.dialog_confirm_permission);
        tipTv = findViewById(R.id.tv_tip);
        cancelTv = findViewById(R.id.tv_cancel);
        settingTv = findViewById(R.id.tv_setting);
        cancelTv.setOnClickListener(v -> {
            dismiss();
            if(listener != null) {
                listener.cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The listener hears confirm() before Settings is launched and before dismiss.
        // ACTION_SETTINGS opens the general Settings screen, not this app's page.
        settingTv.setOnClickListener(v -> {
            if(listener != null) {
                listener.confirm();
            }
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            getContext().startActivity(intent);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Call only after show(), because tipTv is still null before onCreate.
     */
    public void setTip(String tip) {
        this.tipTv.setText(tip);
    }
}
