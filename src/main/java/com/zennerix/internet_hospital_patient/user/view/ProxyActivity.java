/*
 * Lets the user enter a host and a port, saves them as one "host:port" string under key_address in
 * shared preferences, and closes the screen. If either field is blank, it only shows a toast and
 * the screen stays open.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.framework.util.ToastUtil;

public class ProxyActivity extends AppCompatActivity {
    /**
     * This is the preference key under which the combined address is saved.
     */
    public static final String key_address = "proxy_address";
    @BindView(R.id.activity_proxy_address)
    EditText addressEdit;
    @BindView(R.id.activity_proxy_porn)
    EditText addressPorn;
    @BindView(R.id.activity_proxy_confirm)
    Button confirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
        ButterKnife.bind(this);
        // Click tracking is reported after save has run, including when save has already called
        // finish.
        confirmBtn.setOnClickListener(view -> {
            save();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void save() {
        // Both fields are trimmed for this check, so input made only of whitespace counts as
        // empty.
        if (addressEdit.getText().toString().trim().length() < 1 || addressPorn.getText().toString().trim().length() < 1) {
            ToastUtil.showToast(this, "地址和端口不能为空");
            return;
        }
        // The stored text is not trimmed. For example, "host" and "8080" become "host:8080".
        // finish runs only after the write.
        SharedPreUtil.putString(this, key_address, addressEdit.getText().toString() + ":" + addressPorn.getText().toString());
        finish();
    }
}
