// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its keyed listener registry (NotifyListenerMangager$1 of the first commit delivers).
package com.velnetor.normallib.base.utils;

import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class NotifyListenerMangager {
    private static NotifyListenerMangager instance;
    final Map<String, INotifyListener> maps = new ConcurrentHashMap<>();
    private final Timer timer = new Timer(true);

    public static synchronized NotifyListenerMangager getInstance() {
        if (instance == null) {
            instance = new NotifyListenerMangager();
        }
        return instance;
    }

    public void registerListener(String key, INotifyListener listener) {
        maps.put(key, listener);
    }

    public void unRegisterListener(String key) {
        maps.remove(key);
    }

    public void notifyListener(String key, Object value) {
        timer.schedule(new NotifyListenerMangager$1(this, key, value), 0);
    }
}
