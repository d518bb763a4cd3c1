/*
 * Assigns DoctorListView's rvDoctors and refreshLayout fields from the views with ids rv_doctors
 * and refreshLayout under the source view, and clears both fields on unbind. Both lookups are
 * required, so a layout without either id fails at bind time instead of leaving a null field.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorListView_ViewBinding implements Unbinder {
    private DoctorListView target;

    public DoctorListView_ViewBinding(DoctorListView target) {
        // Uses the target itself as the view tree to search.
        this(target, target);
    }

    public DoctorListView_ViewBinding(DoctorListView target, View source) {
        this.target = target;

        target.rvDoctors = Utils.findRequiredViewAsType(source, R.id.rv_doctors, "field 'rvDoctors'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DoctorListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target makes any later unbind call throw.
        this.target = null;

        target.rvDoctors = null;
        target.refreshLayout = null;
    }
}
