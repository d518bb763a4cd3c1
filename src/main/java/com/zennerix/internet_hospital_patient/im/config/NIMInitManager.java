/*
 * Picks out, from each batch of received IM messages, the newest peer-to-peer message sent by the
 * system-message account, and forwards it to SysMsgCacheManager as a LastSystemMsgBean. One shared
 * instance owns a single observer. init(true) registers that observer with the SDK's message
 * observer service and init(false) unregisters it.
 */
package com.zennerix.internet_hospital_patient.im.config;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nim.uikit.common.util.string.TimeUtil;
import com.zennerix.internet_hospital_patient.im.SysMsgCacheManager;
import com.zennerix.internet_hospital_patient.im.bean.LastSystemMsgBean;

import java.util.List;

/**
 * Watches incoming IM messages for those sent by the system-message account ("系统消息", whose
 * profile UserInfoProvider supplies) and hands the newest one to SysMsgCacheManager as an unread
 * system message.
 */
public class NIMInitManager {
    public static final String SYSTEM_MSG_ACCOUNT = "系统消息";

    private static final NIMInitManager instance = new NIMInitManager();

    private boolean registered = false;

    /**
     * A batch with no matching message makes no call at all.
     */
    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            IMMessage newest = null;
            for (IMMessage message : messages) {
                // Team messages are skipped. Only the latest timestamp wins, so a batch holding
                // three system messages produces one cache update, built from the newest of them.
                if (message.getSessionType() == SessionTypeEnum.P2P && SYSTEM_MSG_ACCOUNT.equals(message.getFromAccount())
                        && (newest == null || message.getTime() > newest.getTime())) {
                    newest = message;
                }
            }
            if (newest != null) {
                SysMsgCacheManager.get().onSystemMsgIncoming(new LastSystemMsgBean(SYSTEM_MSG_ACCOUNT,
                        newest.getContent(), TimeUtil.getTimeString(newest.getTime())));
            }
        }
    };

    private NIMInitManager() {
    }

    public static NIMInitManager getInstance() {
        return instance;
    }

    public synchronized void init(boolean register) {
        // A repeat call for the current state returns here, so the observer is never registered
        // twice or unregistered while absent.
        if (registered == register) {
            return;
        }
        registered = register;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, register);
    }
}
