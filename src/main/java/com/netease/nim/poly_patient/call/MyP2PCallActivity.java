package com.netease.nim.poly_patient.call;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.poly_patient.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/**
 * The 1:1 audio/video call screen given to CallKit (for both call kinds). No media engine runs
 * here, so it shows who the call is with, that the call cannot be connected, and a hang-up button.
 */
public class MyP2PCallActivity extends AppCompatActivity {
    public static final String EXTRA_PEER_ACCOUNT = "extra_peer_account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_call);
        String account = getIntent().getStringExtra(EXTRA_PEER_ACCOUNT);
        TextView peer = findViewById(R.id.tv_call_peer);
        peer.setText(TextUtils.isEmpty(account) ? "音视频通话" : UserInfoHelper.getUserDisplayName(account));
        ((TextView) findViewById(R.id.tv_call_status)).setText("当前设备无法接通音视频通话");
        findViewById(R.id.btn_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
