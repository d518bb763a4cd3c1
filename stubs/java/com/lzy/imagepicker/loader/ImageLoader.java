// Stand-in for lzy ImagePicker (not served by any registry): the loader the picker screens draw images through.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** A grid thumbnail, about width x height pixels. path is a file path or a URL. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** A full-screen preview image. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
