// Stand-in for the NetEase IM SDK (not served by any registry): a request result that can be aborted.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
