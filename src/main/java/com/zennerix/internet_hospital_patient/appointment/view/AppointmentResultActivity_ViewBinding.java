/*
 * Wires the result activity's views: it looks up the two text views and the order button by id and
 * stores them in the activity's fields. Clicks on the order, back and home views go to the
 * activity's onClick. The views that carry listeners are kept privately so unbind can detach them;
 * unbind then nulls every field and refuses to run twice.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class AppointmentResultActivity_ViewBinding implements Unbinder {
    private AppointmentResultActivity target;

    private View btnViewOrderView;
    private View ivBackView;
    private View btnBackHomeView;

    public AppointmentResultActivity_ViewBinding(AppointmentResultActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentResultActivity_ViewBinding(final AppointmentResultActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
        View view;
        // A single lookup serves both the field and the click listener. findRequiredView throws if
        // the layout lacks this id, naming the field and method in its message.
        view = Utils.findRequiredView(source, R.id.btn_view_order, "field 'btnViewOrder' and method 'onClick'");
        target.btnViewOrder = Utils.castView(view, R.id.btn_view_order, "field 'btnViewOrder'", Button.class);
        btnViewOrderView = view;
        // The debouncing wrapper ignores a click that arrives right after another, before clicks
        // are re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_home, "method 'onClick'");
        btnBackHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPayResult = null;
        target.btnViewOrder = null;

        btnViewOrderView.setOnClickListener(null);
        btnViewOrderView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnBackHomeView.setOnClickListener(null);
        btnBackHomeView = null;
    }
}
