// Stand-in for Alibaba Sophix (not served by any registry): told how loading a hotfix patch went.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
