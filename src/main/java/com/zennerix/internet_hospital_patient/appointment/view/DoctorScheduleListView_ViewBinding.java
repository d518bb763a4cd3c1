/*
 * Binds a DoctorScheduleListView's list, empty-state and error-state views from its layout into
 * the view's fields, and sends retry-button clicks to its onClick; unbind undoes both steps and
 * can run only once.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DoctorScheduleListView_ViewBinding implements Unbinder {
    private DoctorScheduleListView target;

    private View btnRetry;

    /**
     * The view is its own lookup root, since the children it binds sit inside it.
     */
    public DoctorScheduleListView_ViewBinding(DoctorScheduleListView target) {
        this(target, target);
    }

    public DoctorScheduleListView_ViewBinding(final DoctorScheduleListView target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.layoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
        View view;
        // The retry button is kept in a field so that unbind can later detach the listener from
        // this exact view.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        btnRetry = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap triggers one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorScheduleListView target = this.target;
        // target is cleared first, so a second unbind call fails here instead of touching fields
        // that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.layoutEmpty = null;
        target.layoutError = null;

        btnRetry.setOnClickListener(null);
        btnRetry = null;
    }
}
