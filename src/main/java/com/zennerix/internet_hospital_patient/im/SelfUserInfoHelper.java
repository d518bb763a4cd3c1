/*
 * Answers the NERTC call UI's user-info requests with fixed results: an empty nickname, no team
 * nickname and no avatar loading.
 */
package com.zennerix.internet_hospital_patient.im;

import android.content.Context;
import android.widget.ImageView;

import com.netease.yunxin.nertc.ui.base.UserInfoHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SelfUserInfoHelper implements UserInfoHelper {
    @Override
    public boolean fetchNickname(String accId, Function1<? super String, Unit> callback) {
        // The callback runs synchronously with "" before true is returned.
        callback.invoke("");
        return true;
    }

    @Override
    public boolean fetchNicknameByTeam(String tid, String accId, Function1<? super String,Unit> callback){

        // Returns false without ever calling the callback.
        return false;
    }

    @Override
    public boolean loadAvatar(Context context, String accId, ImageView target) {
        return true;
    }

}
