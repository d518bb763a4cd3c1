/*
 * Timer task that, when it fires, looks up the listener registered under the captured key in the
 * owning manager's maps and passes it the captured value.
 */
package com.velnetor.normallib.base.utils;

import java.util.TimerTask;

class NotifyListenerMangager$1 extends TimerTask {
    final String val$key;
    final NotifyListenerMangager this$0;
    final Object val$value;

    NotifyListenerMangager$1(NotifyListenerMangager this$02, String str, Object obj) {
        this.this$0 = this$02;
        this.val$key = str;
        this.val$value = obj;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // The lookup happens when the task runs, not when it was scheduled, so the listener
        // present at that moment is the one notified; a key with no listener does nothing.
        INotifyListener listener = (INotifyListener) this.this$0.maps.get(this.val$key);
        if (listener != null) {
            listener.notifyContext(this.val$value);
        }
    }
}
