/*
 * Looks up ConsultListFragment's refresh layout and list by id in the given root view and assigns
 * them to the fragment. unbind clears both fields again, and a second unbind call throws because
 * the first one drops the target.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsultListFragment_ViewBinding  implements Unbinder {
    private ConsultListFragment target;

    public ConsultListFragment_ViewBinding(ConsultListFragment target, View source) {
        this.target = target;

        // Fails with the quoted field description if the view is missing or of another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConsultListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
