// Stand-in for the NetEase IM SDK (not served by any registry): gender of a user.
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN, MALE, FEMALE
}
