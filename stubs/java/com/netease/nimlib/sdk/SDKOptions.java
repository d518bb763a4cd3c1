// Stand-in for the NetEase IM SDK (not served by any registry): options handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public boolean sessionReadAck;
    public boolean improveSDKProcessPriority = true;
    public boolean teamNotificationMessageMarkUnread;
    public boolean enableTeamMsgAck;
    public boolean checkManifestConfig;
}
