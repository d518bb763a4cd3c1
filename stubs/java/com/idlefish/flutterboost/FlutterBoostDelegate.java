// Stand-in for FlutterBoost (not served by any registry): the app's part in opening pages, native ones and Flutter ones.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
