/*
 * Connects a PharmacistListActivity to its layout. It assigns the search box, clear icon and
 * filter bar fields by id, and routes clicks on the clear icon and the back icon to the activity's
 * onViewClicked, whose switch handles exactly those two ids. unbind() undoes this once, clearing
 * the fields and both listeners; a second call throws.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;

public class PharmacistListActivity_ViewBinding implements Unbinder {
    private PharmacistListActivity target;

    /**
     * Kept so unbind() can remove the listeners even after the activity's fields are nulled. The
     * back icon has no field at all.
     */
    private View viewIvIconDelete;
    private View viewIvBack;

    public PharmacistListActivity_ViewBinding(PharmacistListActivity target) {
        // Looks up views under the window's decor view. Each id must be present, or construction
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    public PharmacistListActivity_ViewBinding(final PharmacistListActivity target, View source) {
        this.target = target;

        View view;
        target.edtSearchKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'edtSearchKey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onViewClicked'");
        target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
        viewIvIconDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The filterBar id must resolve to a DoctorFilterBar, or the typed lookup fails.
        target.doctorFilterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'doctorFilterBar'", DoctorFilterBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PharmacistListActivity target = this.target;
        // Because target is cleared before the views, a repeated unbind() fails here instead of
        // acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearchKey = null;
        target.ivIconDelete = null;
        target.doctorFilterBar = null;

        // Detaching each listener drops the reference it holds to the activity.
        viewIvIconDelete.setOnClickListener(null);
        viewIvIconDelete = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
