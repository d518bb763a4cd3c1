/*
 * Connects the activity's back icon to onViewClicked through a debounced ButterKnife click
 * listener and detaches it again in unbind.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class MedicineConsultApplyActivity_ViewBinding implements Unbinder {
    private MedicineConsultApplyActivity target;

    private View viewIvBack;

    public MedicineConsultApplyActivity_ViewBinding(MedicineConsultApplyActivity target) {
        // Without an explicit source, views are looked up in the window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MedicineConsultApplyActivity_ViewBinding(final MedicineConsultApplyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A cleared target marks the binding as unbound; calling unbind a second time throws
        // instead of touching the released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
