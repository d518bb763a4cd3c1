// Stand-in for the NetEase IM SDK (not served by any registry): team properties that can be set.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, Introduce, Announcement, Extension, TeamUpdateMode, TeamExtensionUpdateMode
}
