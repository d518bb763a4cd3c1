// Stand-in for NetEase NIM UIKit (not served by any registry): Glide transformation that crops a picture to a circle.
package com.netease.nim.uikit.common.media.imagepicker.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CircleImageTransformer extends BitmapTransformation {
    private static final byte[] ID = CircleImageTransformer.class.getName().getBytes();

    public CircleImageTransformer(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleImageTransformer;
    }

    @Override
    public int hashCode() {
        return CircleImageTransformer.class.getName().hashCode();
    }
}
