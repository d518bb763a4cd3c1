// Stand-in for NetEase NERtc SDK (not served by any registry; no calls here): engine options.
package com.netease.lava.nertc.sdk;

public class NERtcOption {
    public int logLevel;
}
