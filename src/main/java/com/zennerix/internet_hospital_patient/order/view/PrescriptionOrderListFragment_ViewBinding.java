/*
 * Binds the fragment's refreshLayout and recyclerView fields to the views with those ids found
 * under the given root view, and sets both back to null on unbind.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrescriptionOrderListFragment_ViewBinding implements Unbinder {
    private PrescriptionOrderListFragment target;

    public PrescriptionOrderListFragment_ViewBinding(PrescriptionOrderListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrescriptionOrderListFragment target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
