/*
 * Binds ScheduleDoctorListActivity's date grid and container from the activity's window and sends
 * back-button clicks to its onClick; unbind clears those fields and the listener, and a second
 * unbind throws.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ScheduleDoctorListActivity_ViewBinding implements Unbinder {
    private ScheduleDoctorListActivity target;

    private View ivBack;

    public ScheduleDoctorListActivity_ViewBinding(ScheduleDoctorListActivity target) {
        // The window's decor view is used as the root, so ids anywhere in the activity's layout
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleDoctorListActivity_ViewBinding(final ScheduleDoctorListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has a different type.
        target.rvDates = Utils.findRequiredViewAsType(source, R.id.rv_dates, "field 'rvDates'", RecyclerView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBack = view;
        // Debouncing stops a quick double tap from running onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleDoctorListActivity target = this.target;
        // A null target doubles as the flag that bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvDates = null;
        target.flContainer = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
