// Stand-in for the NetEase IM SDK (not served by any registry): login service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Fails with code 302 when the account is unknown or the token is wrong. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /** Client type that kicked this one out (e.g. 4 PC, 16 web, 32 server, 64 Mac), 0 if none. */
    int getKickedClientType();
}
