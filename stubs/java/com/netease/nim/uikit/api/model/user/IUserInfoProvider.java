// Stand-in for NetEase NIM UIKit (not served by any registry): where UIKit gets user profiles from.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);

    boolean hasUser(String account);
}
