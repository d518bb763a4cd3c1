/*
 * Connects AdvisoryPlatformIndexActivity to its layout: it looks up recyclerView and refreshLayout
 * by id and sends clicks on iv_back, tv_my_questions and toolBar to the activity's onClick. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and
 * listeners once; a second call throws IllegalStateException.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvisoryPlatformIndexActivity_ViewBinding implements Unbinder {
    private AdvisoryPlatformIndexActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View viewIvBack;

    private View viewTvMyQuestions;

    private View viewToolBar;

    public AdvisoryPlatformIndexActivity_ViewBinding(AdvisoryPlatformIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdvisoryPlatformIndexActivity_ViewBinding(final AdvisoryPlatformIndexActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at bind time when an id is missing from the layout, and the
        // quoted string names the field or method in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        // The debouncing listener drops rapid repeat clicks before onClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_questions, "method 'onClick'");
        viewTvMyQuestions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolBar, "method 'onClick'");
        viewToolBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AdvisoryPlatformIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so the check above fails on any later call.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvMyQuestions.setOnClickListener(null);
        viewTvMyQuestions = null;
        viewToolBar.setOnClickListener(null);
        viewToolBar = null;
    }
}
