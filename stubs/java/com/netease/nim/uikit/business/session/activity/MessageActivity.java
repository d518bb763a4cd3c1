// Stand-in for NetEase NIM UIKit's P2P/team chat activities (not served by any registry): hosts MessageFragment; no resources.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MessageActivity extends AppCompatActivity {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType.getValue());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
            SessionTypeEnum type = SessionTypeEnum.typeOfValue(getIntent().getIntExtra(EXTRA_TYPE, SessionTypeEnum.P2P.getValue()));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MessageFragment.newInstance(sessionId, type))
                    .commit();
        }
    }
}
