// Stand-in for NetEase NIM UIKit (not served by any registry): user profiles from the SDK's UserService.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class DefaultUserInfoProvider implements IUserInfoProvider {

    @Override
    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    @Override
    public boolean hasUser(String account) {
        return getUserInfo(account) != null;
    }
}
