/*
 * Keeps the latest system message for the current IM account both in memory and in
 * SharedPreferences. Alongside it sit a persisted has-unread flag and an in-memory count of
 * ordinary unread messages. Fetched or incoming messages are stored first, then pushed to
 * observers held by weak references, and each notifying loop drops observers that have been
 * garbage-collected. Reads restore the stored message only when it was saved under the same IM
 * account, and cleaning blanks every stored key so later reads return null.
 */
package com.zennerix.internet_hospital_patient.im;

import android.content.Context;
import android.text.TextUtils;

import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.im.bean.LastSystemMsgBean;
import com.evnonor.framework.util.SharedPreUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 系统消息缓存
 */

public class SysMsgCacheManager {

    private static final SysMsgCacheManager ourInstance = new SysMsgCacheManager();

    private SysMsgCacheManager() {
    }

    /**
     * 未读系统消息数
     */
    private int unReadSystemMsgCount = 0;

    public int getUnReadSystemMsgCount() {
        return unReadSystemMsgCount;
    }

    /**
     * Held only in memory and separate from the unread count persisted with the last message.
     */
    public void setUnReadSystemMsgCount(int unReadSystemMsgCount) {
        this.unReadSystemMsgCount = unReadSystemMsgCount;
    }

    public static SysMsgCacheManager get() {
        return ourInstance;
    }

    /**
     * 缓存的观察者
     */
    private List<WeakReference<SysMsgObserver>> observers = Collections.synchronizedList(new ArrayList<>());

    private LastSystemMsgBean lastSystemMsgBean = null;
    private int unReadNormalMsgCount = 0;  //普通消息

    public void onRestGetSystemMsgRecord(LastSystemMsgBean lastSystemMsg) {
        // Stores the fetched record without setting the unread flag, so hasUnreadSystemMsg keeps
        // its previous value.
        storeLastUnReadSystemMsg(App.getInstance(), lastSystemMsg, false);
        Iterator<WeakReference<SysMsgObserver>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            SysMsgObserver next = iterator.next().get();
            if (next == null) {
                iterator.remove();
            } else {
                next.onSystemMsgInComing(lastSystemMsg);
            }
        }
    }

    public void onSystemMsgIncoming(LastSystemMsgBean message) {
        // New arrivals also set the persisted unread flag to true.
        storeLastUnReadSystemMsg(App.getInstance(), message, true);
        Iterator<WeakReference<SysMsgObserver>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            SysMsgObserver next = iterator.next().get();
            if (next == null) {
                iterator.remove();
            } else {
                next.onSystemMsgInComing(message);
            }
        }
    }

    /**
     * 读取本地缓存的最后一条未读消息
     *
     * @param context
     * @return
     */
    public LastSystemMsgBean getLastUnReadSystemMsg(Context context) {
        // Once the message is cached in memory, it is returned without checking the account again.
        if (lastSystemMsgBean == null) {
            String imAccount = SharedPreUtil.getString(context, "lastSystemMsgAccount", "");
            // Example: a message saved under account "a" while the current account is "b", or
            // while there is no current account, gives null, and nothing is cached.
            if (TextUtils.isEmpty(UserManager.get().getIMAccount()) || !UserManager.get().getIMAccount().equals(imAccount)) {
                return null;
            } else {
                lastSystemMsgBean = new LastSystemMsgBean(SharedPreUtil.getString(context, "lastSystemMsgTitle", ""),
                        SharedPreUtil.getString(context, "lastSystemMsgContent", ""),
                        SharedPreUtil.getString(context, "lastSystemMsgDate", ""));
                int unreadCount = SharedPreUtil.getInt(context, "lastSystemMsgUnReadCount", 0);
                lastSystemMsgBean.setUnreadCount(unreadCount);
            }
        }

        return lastSystemMsgBean;
    }

    /**
     * 存储最后一条消息
     *
     * @param lastSystemMsg
     * @param unReadIncrease
     */
    private void storeLastUnReadSystemMsg(Context context, LastSystemMsgBean lastSystemMsg, boolean unReadIncrease) {
        // With no context nothing is written, and the in-memory copy also stays unchanged.
        if (context == null) {
            return;
        }
        SharedPreUtil.putString(context, "lastSystemMsgAccount", UserManager.get().getIMAccount());
        SharedPreUtil.putString(context, "lastSystemMsgContent", lastSystemMsg.getContent());
        SharedPreUtil.putString(context, "lastSystemMsgTitle", lastSystemMsg.getTitle());
        SharedPreUtil.putString(context, "lastSystemMsgDate", lastSystemMsg.getRecvDate());
        SharedPreUtil.putInt(context, "lastSystemMsgUnReadCount", lastSystemMsg.getUnreadCount());

        lastSystemMsgBean = lastSystemMsg;
        if (unReadIncrease) {
            SharedPreUtil.putBoolean(context, "hasUnreadSystemMsg", true);
        }
    }

    /**
     * 清除最后一条消息
     *
     * @param context
     */
    public void cleanLastUnReadSystemMsg(Context context) {
        if (context == null) {
            return;
        }
        SharedPreUtil.putString(context, "lastSystemMsgAccount", "");
        SharedPreUtil.putString(context, "lastSystemMsgContent", "");
        SharedPreUtil.putString(context, "lastSystemMsgTitle", "");
        SharedPreUtil.putString(context, "lastSystemMsgDate", "");
        SharedPreUtil.putInt(context, "lastSystemMsgUnReadCount", 0);

        // With the account key blanked, later reads fail the account match and return null until a
        // new message is stored.
        cleanUnreadStatus(context);

        lastSystemMsgBean = null;
    }

    private void cleanUnreadStatus(Context context) {
        if (context == null) {
            return;
        }
        SharedPreUtil.putBoolean(context, "hasUnreadSystemMsg", false);
    }

    public boolean hasUnreadSystemMsg(Context context) {
        if (context == null) {
            return false;
        }
        boolean hasUnreadSystemMsg = SharedPreUtil.getBoolean(context, "hasUnreadSystemMsg", false);
        // A true flag counts only when a cached message exists for the current account.
        if (getLastUnReadSystemMsg(context) == null) {
            return false;
        }
        return hasUnreadSystemMsg;
    }

    public void onSystemMsgRead() {
        Iterator<WeakReference<SysMsgObserver>> iterator = observers.iterator();
        // The flag is cleared before observers are told; the stored message itself stays in place.
        cleanUnreadStatus(App.getInstance());
        while (iterator.hasNext()) {
            SysMsgObserver next = iterator.next().get();
            if (next == null) {
                iterator.remove();
            } else {
                next.onSystemMsgRead();
            }
        }
    }

    public void onUnreadChange(int unReadCount) {
        unReadNormalMsgCount = unReadCount;
        Iterator<WeakReference<SysMsgObserver>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            SysMsgObserver next = iterator.next().get();
            if (next == null) {
                iterator.remove();
            } else {
                next.onNormalMsgUnreadCountChange(unReadCount);
            }
        }
    }

    public int getUnReadNormalMsgCount() {
        return unReadNormalMsgCount;
    }

    public void addSysMsgObserver(SysMsgObserver observer) {
        // Adding the same observer twice creates two entries, and each of them is notified.
        observers.add(new WeakReference<>(observer));
    }

    public void removeSysMsgObserver(SysMsgObserver observer) {
        Iterator<WeakReference<SysMsgObserver>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            SysMsgObserver next = iterator.next().get();
            // Compares referents by identity and removes only the first match; cleared references
            // passed over are not pruned here.
            if (next == observer) {
                iterator.remove();
                break;
            }
        }
    }


    /**
     * Callbacks run on whichever thread called the notifying method.
     */
    public interface SysMsgObserver {
        void onSystemMsgRead();

        void onSystemMsgInComing(LastSystemMsgBean attachment);

        void onNormalMsgUnreadCountChange(int unreadCount);
    }
}
