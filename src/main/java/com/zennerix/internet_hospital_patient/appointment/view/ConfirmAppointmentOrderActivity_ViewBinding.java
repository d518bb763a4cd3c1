/*
 * Binds the confirm-order activity's patient, fee, doctor and time views from a root view into its
 * fields. Clicks on the patient name, back icon and submit button go to onViewClicked. The three
 * clickable views are held privately so unbind can remove their listeners; unbind then nulls every
 * bound field and throws if called twice.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ConfirmAppointmentOrderActivity_ViewBinding implements Unbinder {
    private ConfirmAppointmentOrderActivity target;

    private View tvPatientNameView;
    private View ivBackView;
    private View btnSubmitView;

    public ConfirmAppointmentOrderActivity_ViewBinding(ConfirmAppointmentOrderActivity target) {
        // Searches the window's decor view, so the activity's layout must be set before this
        // constructor runs; otherwise each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmAppointmentOrderActivity_ViewBinding(final ConfirmAppointmentOrderActivity target, View source) {
        this.target = target;

        target.tvLabelPatientName = Utils.findRequiredViewAsType(source, R.id.tv_label_patient_name, "field 'tvLabelPatientName'", TextView.class);
        View view;
        // The patient name view is both a field and a click target, so it is looked up once, cast
        // to TextView and kept for unbind. A missing id or a wrong view type throws with the
        // quoted description.
        view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName' and method 'onViewClicked'");
        target.tvPatientName = Utils.castView(view, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        tvPatientNameView = view;
        // Each listener is a debouncing wrapper that ignores a click following another before
        // clicks are re-enabled on the main thread. This guards against a double submit or a
        // doubly opened picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelOrderType = Utils.findRequiredViewAsType(source, R.id.tv_label_order_type, "field 'tvLabelOrderType'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvLabelOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_order_money, "field 'tvLabelOrderMoney'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.ivDoctorHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_head_icon, "field 'ivDoctorHeadIcon'", ImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
        target.tvDoctorDesc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tvDoctorDesc'", TextView.class);
        target.tvLabelAppTime = Utils.findRequiredViewAsType(source, R.id.tv_label_app_time, "field 'tvLabelAppTime'", TextView.class);
        target.tvAppTime = Utils.findRequiredViewAsType(source, R.id.tv_app_time, "field 'tvAppTime'", TextView.class);
        // The back icon and the submit button are bound only for clicks and are not stored in
        // activity fields.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmAppointmentOrderActivity target = this.target;
        // A second unbind finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabelPatientName = null;
        target.tvPatientName = null;
        target.tvLabelOrderType = null;
        target.tvOrderType = null;
        target.tvLabelOrderMoney = null;
        target.tvOrderMoney = null;
        target.ivDoctorHeadIcon = null;
        target.tvDoctorName = null;
        target.tvDoctorTitle = null;
        target.tvDoctorDesc = null;
        target.tvLabelAppTime = null;
        target.tvAppTime = null;

        // Detaching the listeners drops their hold on the activity captured in each anonymous
        // class.
        tvPatientNameView.setOnClickListener(null);
        tvPatientNameView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
