/*
 * Supplies user profiles to UIKit. One account, given by an escaped string constant, gets a fixed
 * profile built in this class, and every other account is looked up by DefaultUserInfoProvider.
 * The constructor builds that fixed profile once, using a bundled logo for its avatar, and
 * getUserInfo returns the same instance on every match.
 */
package com.zennerix.internet_hospital_patient.im.config;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zennerix.internet_hospital_patient.R;

import java.util.Map;

/**
 * 定制用户资料提供者：为系统消息账号提供自定义的用户资料，其余账号使用默认实现
 */
public class UserInfoProvider extends DefaultUserInfoProvider {

    private Context context;
    // 系统消息账号的用户资料
    private NimUserInfo systemMsgUserInfo;

    public UserInfoProvider(Context context) {
        this.context = context;

        // The icon URI is computed once, before the profile is built, and the anonymous class's
        // getAvatar captures it.
        String sysMsgIcon = getUriFromDrawableRes(context, R.mipmap.ic_sys_logo);
        systemMsgUserInfo = new NimUserInfo() {
            @Override
            public String getAccount() {
                // Account, name and signature all return the same constant that getUserInfo
                // compares against, so the profile names itself consistently.
                return "\u7cfb\u7edf\u6d88\u606f";
            }

            @Override
            public String getName() {
                return "\u7cfb\u7edf\u6d88\u606f";
            }

            @Override
            public String getAvatar() {
                return sysMsgIcon;
            }

            @Override
            public String getSignature() {
                return "\u7cfb\u7edf\u6d88\u606f";
            }

            @Override
            public GenderEnum getGenderEnum() {
                return GenderEnum.UNKNOWN;
            }

            @Override
            public String getEmail() {
                return "";
            }

            @Override
            public String getBirthday() {
                return "";
            }

            @Override
            public String getMobile() {
                return "";
            }

            @Override
            public Map<String, Object> getExtensionMap() {
                // The extension map is null while the extension string is empty, so callers must
                // handle a null map.
                return null;
            }

            @Override
            public String getExtension() {
                return "";
            }
        };
    }

    /**
     * NimUIKit UserInfo 提供者。 UIKit需要UserInfo时通过此方法向 APP 获取
     *
     * @param account 用户id
     * @return 用户信息
     */
    @Override
    public NimUserInfo getUserInfo(String account) {

        // 判断当前数据是否为系统数据,是则返回自己拼装的
        if ("\u7cfb\u7edf\u6d88\u606f".equals(account)) {
            // The comparison is exact and case-sensitive. Any other spelling goes to the default
            // provider.
            return systemMsgUserInfo;
        }

        // 其他账号使用默认实现
        return super.getUserInfo(account);
    }

    private String getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
    }

}
