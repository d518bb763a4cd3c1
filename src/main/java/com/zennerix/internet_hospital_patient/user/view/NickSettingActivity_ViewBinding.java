/*
 * Binds the nickname screen's views to NickSettingActivity using Butter Knife. The constructor
 * looks up the title and name views, stores them in the activity's fields, and attaches click
 * listeners to the back, submit and delete views. All three listeners forward to the same
 * onViewClicked method, which tells them apart by view id. unbind must be called once, after
 * binding, to release these references.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class NickSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound, so it also marks whether unbind has already run.
     */
    private NickSettingActivity target;

    private View ivBackView;
    private View btnSubmitView;
    private View ivIconDeleteView;

    public NickSettingActivity_ViewBinding(NickSettingActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public NickSettingActivity_ViewBinding(final NickSettingActivity target, View viewSource) {
        this.target = target;

        // Throws if the id is absent or the view has a different type, so a layout mismatch fails
        // at bind time, not later.
        target.tvTitle = Utils.findRequiredViewAsType(viewSource, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(viewSource, R.id.edt_name,
                "field 'edtName'", EditText.class);
        View view;
        view = Utils.findRequiredView(viewSource, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap reaches onViewClicked
        // only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = Utils.findRequiredView(viewSource, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = Utils.findRequiredView(viewSource, R.id.iv_icon_delete, "method 'onViewClicked'");
        ivIconDeleteView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        NickSettingActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.edtName = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it alive.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivIconDeleteView.setOnClickListener(null);
        ivIconDeleteView = null;
    }
}
