/*
 * Binds the loading dialog's iv_loading_view into its ivLoadingView field, failing in
 * findRequiredViewAsType if the view is absent or is not an ImageView. unbind clears that field
 * and the target reference, and a second unbind throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogLoading_ViewBinding implements Unbinder {
    private DialogLoading target;

    public DialogLoading_ViewBinding(DialogLoading target, View source) {
        this.target = target;

        target.ivLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'ivLoadingView'", ImageView.class);
    }

    @Override
    public void unbind() {
        DialogLoading target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoadingView = null;
    }
}
