/*
 * Binds the feedback screen by filling its edit text and contact text view. Back-arrow and
 * submit-button clicks go to onViewClicked, which tells them apart by id. Each clickable view is
 * kept so unbind can detach its listener; unbind clears everything and throws if called a second
 * time.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity target;

    private View viewIvBack;
    private View viewBtnSubmit;

    public SuggestActivity_ViewBinding(SuggestActivity target) {
        // Searches from the decor view, so the content view must be set first; any missing id
        // throws during construction.
        this(target, target.getWindow().getDecorView());
    }

    public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
        this.target = target;

        View view;
        target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
        target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Capturing and nulling the target first makes a repeated unbind fail at the check instead
        // of touching fields already cleared.
        SuggestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSuggest = null;
        target.tvContactUs = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
