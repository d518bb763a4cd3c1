// Stand-in for the NetEase IM SDK (not served by any registry): who may change team info.
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
    Manager, All
}
