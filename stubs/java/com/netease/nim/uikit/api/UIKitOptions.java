// Stand-in for NetEase NIM UIKit (not served by any registry): UIKit options.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Directory for UIKit's cached pictures, audio and logs. */
    public String appCacheDir;
}
