/*
 * Connects ConsultDocumentListActivity to its layout. The constructor looks up the refresh layout
 * and the list by id, stores them in the activity's package-private fields, and attaches a
 * debounced click listener to iv_back that forwards to the activity's onClick. unbind reverses
 * this once: it clears those fields and the listener. A second call throws, because the target
 * reference is nulled on the first.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsultDocumentListActivity_ViewBinding implements Unbinder{
    /**
     * Non-null between construction and unbind; unbind uses a null value here to detect a repeated
     * call.
     */
    private ConsultDocumentListActivity target;
    private View backView;

    public ConsultDocumentListActivity_ViewBinding(ConsultDocumentListActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ConsultDocumentListActivity_ViewBinding(final ConsultDocumentListActivity target, View view){
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so onClick is not run twice by a
        // double tap.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ConsultDocumentListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops the view's reference to the target activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
