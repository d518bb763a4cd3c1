/*
 * Wires UserGuideActivity's btn_login and btn_register to onViewClicked through debouncing click
 * listeners, failing at construction if either view is missing. unbind detaches both listeners and
 * throws if it is called twice.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
    private UserGuideActivity target;

    private View btnLoginView;
    private View btnRegisterView;

    public UserGuideActivity_ViewBinding(UserGuideActivity target) {
        // Uses the window's decor view as the root, so both buttons are searched in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        // Each button is kept in a field so that unbind can remove its listener.
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
