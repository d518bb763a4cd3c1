// Stand-in for the NetEase IM SDK (not served by any registry): message attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** @param send true for the text sent out (local-only fields left out), false for local storage. */
    String toJson(boolean send);
}
