// Stand-in for the NetEase IM SDK (not served by any registry): role of a team member.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal, Owner, Manager
}
