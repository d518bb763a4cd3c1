/*
 * Binds the fragment's refresh layout and recycler view from a given root view into its fields.
 * unbind clears those fields again and may run only once for each binding.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppointmentListFragment_ViewBinding implements Unbinder {
    private AppointmentListFragment target;

    public AppointmentListFragment_ViewBinding(AppointmentListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppointmentListFragment target = this.target;
        // A second unbind finds target already null and fails here, so each binding is cleared at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
