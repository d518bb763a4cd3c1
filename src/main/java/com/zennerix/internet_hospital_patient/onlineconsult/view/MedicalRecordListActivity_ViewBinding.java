/*
 * Binds the refresh layout and list of MedicalRecordListActivity and routes back-button taps to
 * its onClick. The one-argument constructor searches under the window's decor view. unbind clears
 * the fields, detaches the listener and may run only once.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicalRecordListActivity_ViewBinding implements Unbinder {
    private MedicalRecordListActivity target;

    private View ivBack;

    public MedicalRecordListActivity_ViewBinding(MedicalRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedicalRecordListActivity_ViewBinding(final MedicalRecordListActivity target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Only the click is needed, so the view is kept here just to remove its listener in
        // unbind.
        this.ivBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted re-enable, so a quick double tap reaches onClick once.
        this.ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MedicalRecordListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        this.ivBack.setOnClickListener(null);
        this.ivBack = null;
    }
}
