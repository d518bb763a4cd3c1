/*
 * Binds SelectDepartmentActivity's title and its two lists from the activity window and sends
 * back-button clicks to onClick; unbind clears the fields and the listener and throws if called
 * again.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
    private SelectDepartmentActivity target;

    private View ivBack;

    public SelectDepartmentActivity_ViewBinding(SelectDepartmentActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    public SelectDepartmentActivity_ViewBinding(final SelectDepartmentActivity target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field name, when the id is absent or the view is not of
        // the stated type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvDepartmentCategory = Utils.findRequiredViewAsType(source, R.id.rv_department_category, "field 'rvDepartmentCategory'", RecyclerView.class);
        target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // The back button is kept in a field so that unbind can remove the listener from this
        // exact view.
        ivBack = view;
        // Debouncing keeps a quick double tap from calling onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectDepartmentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, which makes this binding single-use.
        this.target = null;

        target.tvTitle = null;
        target.rvDepartmentCategory = null;
        target.rvDepartment = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
