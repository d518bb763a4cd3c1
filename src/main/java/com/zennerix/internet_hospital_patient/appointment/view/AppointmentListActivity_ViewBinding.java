/*
 * Connects AppointmentListActivity to its layout. It looks up the tab bar and the pager by id,
 * stores them in the activity's fields and routes taps on the back icon to the activity's onClick.
 * unbind reverses all of this and may be called only once.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;

public class AppointmentListActivity_ViewBinding implements Unbinder {
    private AppointmentListActivity target;

    private View ivBack;

    @UiThread
    public AppointmentListActivity_ViewBinding(AppointmentListActivity target) {
        // With no explicit root view, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentListActivity_ViewBinding(final AppointmentListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        ivBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // The debouncing listener filters out rapid repeat taps before onClick runs.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentListActivity target = this.target;
        // A second call to unbind fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // The listener is removed before the reference is dropped, so the back icon stops calling
        // into the activity.
        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
