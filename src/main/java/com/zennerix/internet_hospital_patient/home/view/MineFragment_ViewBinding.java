/*
 * Wires MineFragment to its layout. It looks up recyclerView, refreshLayout and iv_setting in the
 * given root view, fails at once if any of them is missing or has the wrong type, and routes
 * debounced iv_setting clicks to MineFragment.onClick. unbind clears those fields and the click
 * listener, and a second call throws.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View ivSettingView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's Utils throws an IllegalStateException that names the field when the view
        // is absent or not of the expected type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        // The view is kept so that unbind can detach its click listener.
        ivSettingView = view;
        // The debouncing listener ignores rapid repeated taps, so SettingActivity is not opened
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Clearing target first makes any later unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivSetting = null;

        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
    }
}
