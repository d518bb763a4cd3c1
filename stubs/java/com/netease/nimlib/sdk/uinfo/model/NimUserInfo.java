// Stand-in for the NetEase IM SDK (not served by any registry): full profile of an IM user.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getSignature();

    GenderEnum getGenderEnum();

    String getEmail();

    String getBirthday();

    String getMobile();

    Map<String, Object> getExtensionMap();

    String getExtension();
}
