// Stand-in for the NetEase IM SDK (not served by any registry): vendor (FCM etc.) push service.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
