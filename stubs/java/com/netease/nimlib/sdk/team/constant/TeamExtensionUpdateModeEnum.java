// Stand-in for the NetEase IM SDK (not served by any registry): who may change the team extension.
package com.netease.nimlib.sdk.team.constant;

public enum TeamExtensionUpdateModeEnum {
    Manager, All
}
