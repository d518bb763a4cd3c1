/*
 * Fills the pharmacy screen's package-visible view fields with views looked up by id. It also
 * sends clicks on the back icon, the city chooser and the submit button to the activity's
 * onViewClicked. The constructor does all the lookups at once, and unbind clears the fields and
 * removes the three click listeners.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseDrugstoreActivity_ViewBinding implements Unbinder {

    private ChooseDrugstoreActivity target;

    private View ivBackView;
    private View tvChooseCityView;
    private View btnSubmitView;

    public ChooseDrugstoreActivity_ViewBinding(ChooseDrugstoreActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseDrugstoreActivity_ViewBinding(final ChooseDrugstoreActivity target, View source) {
        this.target = target;

        // A required lookup raises an error naming the field when the layout has no view with this
        // id, so layout ids and these constants must match.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The clickable view is kept in a field so that unbind can remove its listener.
        ivBackView = view;
        // The debouncing listener drops rapid repeated clicks before passing the view on to
        // onViewClicked, which then branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are looked up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        view = Utils.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity' and method 'onViewClicked'");
        target.tvChooseCity = Utils.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'", TextView.class);
        tvChooseCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCityInfo = Utils.findRequiredViewAsType(source, R.id.rl_city_info, "field 'rlCityInfo'", RelativeLayout.class);
        target.viewCityLine = Utils.findRequiredView(source, R.id.view_city_line, "field 'viewCityLine'");
        target.rvDrugstore = Utils.findRequiredViewAsType(source, R.id.rv_drugstore, "field 'rvDrugstore'", RecyclerView.class);
        target.srLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'srLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseDrugstoreActivity target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.viewLine = null;
        target.tvChooseCity = null;
        target.rlCityInfo = null;
        target.viewCityLine = null;
        target.rvDrugstore = null;
        target.srLayout = null;
        target.btnSubmit = null;
        target.rlRoot = null;
        target.tvArea = null;

        // Removing the listeners stops these views from keeping a reference to the activity after
        // unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvChooseCityView.setOnClickListener(null);
        tvChooseCityView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
