// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its bitmap memory cache (MemoryCacheUtil$1 of the first commit is the cache).
package com.velnetor.normallib.base.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCacheUtil {
    private static MemoryCacheUtil instance;
    private final LruCache<String, Bitmap> cache;

    private MemoryCacheUtil() {
        cache = new MemoryCacheUtil$1(this, (int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public static synchronized MemoryCacheUtil getInstance() {
        if (instance == null) {
            instance = new MemoryCacheUtil();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
