// Stand-in for FlutterBoost (not served by any registry): receives an event the Flutter side sends to native code.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, String> args);
}
