// Stand-in for Alibaba Sophix hotfix (not served by any registry): keeps its settings; no patch is ever fetched or loaded.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.a.e;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public abstract class SophixManager {
    protected static final String TAG = "Sophix";
    private static SophixManager instance;

    protected Application context;
    protected String appVersion;
    protected boolean debug;
    protected PatchLoadStatusListener patchLoadStatusListener;

    public static synchronized SophixManager getInstance() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** The console's app id and secrets; this stand-in talks to no server, so they are not kept. */
    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        Log.i(TAG, "initialized for version " + appVersion + "; no patch loaded");
    }
}
