/*
 * Connects the three option views of DialogPictureType to its onViewClicked method. The
 * constructor looks up tv_take_picture, tv_gallery and tv_cancel, failing if any is missing. Each
 * gets a DebouncingOnClickListener that forwards the clicked view. unbind removes those listeners
 * and drops all references, and it throws IllegalStateException if called a second time.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogPictureType_ViewBinding implements Unbinder {
    private DialogPictureType target;

    private View takePictureView;
    private View galleryView;
    private View cancelView;

    public DialogPictureType_ViewBinding(final DialogPictureType target, View source) {
        this.target = target;

        takePictureView = Utils.findRequiredView(source, R.id.tv_take_picture, "method 'onViewClicked'");
        // Debouncing keeps a rapid double tap from delivering two clicks, so a single choice is
        // not reported twice.
        takePictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        galleryView = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onViewClicked'");
        galleryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        takePictureView.setOnClickListener(null);
        takePictureView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
