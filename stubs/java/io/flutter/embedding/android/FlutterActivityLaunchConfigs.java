// Stand-in for the Flutter engine's Android embedding (not served by any registry): launch settings of a Flutter screen.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque,
        transparent
    }

    private FlutterActivityLaunchConfigs() {
    }
}
