/*
 * Memory cache of bitmaps keyed by string that counts each entry by its pixel bytes instead of as
 * one item, so the max size given to the constructor is a byte budget.
 */
package com.velnetor.normallib.base.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

class MemoryCacheUtil$1 extends LruCache<String, Bitmap> {
    final MemoryCacheUtil this$0;

    MemoryCacheUtil$1(MemoryCacheUtil this$0, int x0) {
        super(x0);
        this.this$0 = this$0;
    }

    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap value) {
        // Bytes per row times row count; for example, a 100x100 ARGB_8888 bitmap has 400 bytes per
        // row, which gives 40,000.
        return value.getRowBytes() * value.getHeight();
    }
}
