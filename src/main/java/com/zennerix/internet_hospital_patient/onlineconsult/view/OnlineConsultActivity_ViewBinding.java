/*
 * Wires the views of OnlineConsultActivity. Eight views are looked up by id and assigned to the
 * activity's fields, and five views send their clicks to onViewClicked. R.id.rl_search is both a
 * field and a click target, so it is found once, cast for the field, and kept here for its
 * listener. Views that only take clicks sit in this class's own fields so unbind can detach their
 * listeners. A lookup throws if its id is missing, and a cast throws if the view has another type.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class OnlineConsultActivity_ViewBinding implements Unbinder {
    private OnlineConsultActivity target;

    private View rlSearch;
    private View ivBack;
    private View tvSearchDoctor;
    private View tvDiscountConsult;
    private View btnConsult;

    public OnlineConsultActivity_ViewBinding(OnlineConsultActivity target) {
        // Uses the window's decor view as the root, so every id must be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public OnlineConsultActivity_ViewBinding(final OnlineConsultActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // If the view is missing, this description goes into the exception message, naming both
        // the field and the method that need it.
        View view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        this.rlSearch = view;
        // DebouncingOnClickListener drops a second tap that arrives before the main thread
        // re-enables clicks; the four listeners below behave the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivIconDelete = Utils.findRequiredViewAsType(source, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
        target.ctlSearch = Utils.findRequiredViewAsType(source, R.id.ctl_search, "field 'ctlSearch'", ConstraintLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        // Needed only for its click, so this view is assigned to no activity field.
        this.ivBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.tvSearchDoctor = Utils.findRequiredView(source, R.id.tv_search_doctor, "method 'onViewClicked'");
        this.tvSearchDoctor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.tvDiscountConsult = Utils.findRequiredView(source, R.id.tv_discount_consult, "method 'onViewClicked'");
        this.tvDiscountConsult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.btnConsult = Utils.findRequiredView(source, R.id.btn_consult, "method 'onViewClicked'");
        this.btnConsult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The activity's fields are nulled first, then each stored click view loses its listener and
     * is released. A second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        OnlineConsultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.rlSearch = null;
        target.ivIconDelete = null;
        target.rootView = null;
        target.ctlSearch = null;
        target.llTitle = null;
        target.tvPrice = null;
        target.llMoney = null;
        // The listener is cleared through this class's stored view, because target.rlSearch was
        // already set to null above.
        this.rlSearch.setOnClickListener(null);
        this.rlSearch = null;
        this.ivBack.setOnClickListener(null);
        this.ivBack = null;
        this.tvSearchDoctor.setOnClickListener(null);
        this.tvSearchDoctor = null;
        this.tvDiscountConsult.setOnClickListener(null);
        this.tvDiscountConsult = null;
        this.btnConsult.setOnClickListener(null);
        this.btnConsult = null;
    }
}
