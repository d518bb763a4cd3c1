/*
 * Lets ImagePicker draw thumbnails and previews with Glide. Each path is first turned into either
 * a URL string or a file Uri.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImagePicker's image loader: local paths and URLs through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The size is passed on only when both dimensions are positive; otherwise Glide sizes the
        // image from the view. Thumbnails are always center-cropped.
        if (width > 0 && height > 0) {
            Glide.with(activity).load(source(path)).override(width, height).centerCrop().into(imageView);
        } else {
            Glide.with(activity).load(source(path)).centerCrop().into(imageView);
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Previews are loaded without cropping, so the whole picture shows.
        Glide.with(activity).load(source(path)).into(imageView);
    }

    private static Object source(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        return Uri.fromFile(new File(path));
    }
}
