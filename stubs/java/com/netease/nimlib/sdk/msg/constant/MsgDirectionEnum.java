// Stand-in for the NetEase IM SDK (not served by any registry): sent (Out) or received (In) message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
