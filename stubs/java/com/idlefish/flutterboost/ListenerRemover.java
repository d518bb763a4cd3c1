// Stand-in for FlutterBoost (not served by any registry): takes back one EventListener registration.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
