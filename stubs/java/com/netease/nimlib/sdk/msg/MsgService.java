// Stand-in for the NetEase IM SDK (not served by any registry): message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Chatting with nobody: notifications for every session. */
    String MSG_CHATTING_ACCOUNT_NONE = "";
    /** Chatting with everybody: no notifications at all. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** Messages of the anchor's session before (QUERY_OLD) or after (QUERY_NEW) the anchor's time; time 0 with QUERY_OLD means from the newest. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<RecentContact> queryRecentContactsBlock();

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** Incoming messages of the chatting session arrive read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void deleteChattingHistory(IMMessage message);
}
