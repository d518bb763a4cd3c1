// Stand-in for NetEase AVChatKit (not served by any registry): the app's user profiles for the call screens.
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);

    boolean hasUser(String account);

    String getUserDisplayName(String account);
}
