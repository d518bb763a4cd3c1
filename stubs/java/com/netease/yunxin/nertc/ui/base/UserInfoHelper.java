// Stand-in for NetEase Yunxin CallKit UI (not served by any registry): the app's nicknames and avatars for call screens; true when handled.
package com.netease.yunxin.nertc.ui.base;

import android.content.Context;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UserInfoHelper {
    boolean fetchNickname(String accId, Function1<? super String, Unit> callback);

    boolean fetchNicknameByTeam(String teamId, String accId, Function1<? super String, Unit> callback);

    boolean loadAvatar(Context context, String accId, ImageView imageView);
}
