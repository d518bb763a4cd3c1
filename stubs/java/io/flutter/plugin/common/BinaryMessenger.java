// Stand-in for the Flutter engine (not served by any registry): what a MethodChannel registers its handler on.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Registers (or with null removes) the handler of a channel's method calls. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
