// Stand-in for NetEase RTSKit (whiteboard; not served by any registry): holds the app's options.
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.config.RTSOptions;

public class RTSKit {
    private static RTSOptions options;

    public static void init(RTSOptions rtsOptions) {
        options = rtsOptions;
    }

    public static RTSOptions getRtsOptions() {
        return options;
    }
}
