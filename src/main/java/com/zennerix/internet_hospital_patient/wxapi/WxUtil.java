/*
 * Encodes a bitmap as JPEG bytes no larger than a byte limit, first by lowering the quality and
 * then by halving the size.
 */
package com.zennerix.internet_hospital_patient.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for WeChat share messages.
 */
public class WxUtil {

    /**
     * JPEG bytes of the bitmap, lowering the quality (and then the size) until they fit maxBytes,
     * e.g. a share thumbnail under 32 KB.
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxBytes, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap current = bitmap;
        int quality = 100;
        current.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes) {
            // Quality drops 100, 90 and so on down to 10 in nine steps. Only then does the image
            // shrink, with quality kept at 10; for example 800×600 becomes 400×300, then 200×150.
            if (quality > 10) {
                quality -= 10;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
                        Math.max(1, current.getHeight() / 2), true);
                // The caller's bitmap is never recycled here, only the scaled copies made by this
                // loop.
                if (current != bitmap) {
                    current.recycle();
                }
                current = smaller;
                // At 1×1 nothing smaller is possible, so those bytes are returned even if they are
                // still over maxBytes.
                if (current.getWidth() == 1 && current.getHeight() == 1) {
                    out.reset();
                    current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    break;
                }
            }
            out.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (current != bitmap) {
            current.recycle();
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
