/*
 * Puts the views of PrescriptionPurchaseActivity's layout into its fields and sends clicks on the
 * back icon, the address row and the pay button to onViewClicked. Those three clickable views are
 * also kept here so that unbind can remove their listeners. unbind then nulls every field it set
 * and throws if called a second time.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.RoundCornerTextView;

public class PrescriptionPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is also how an already cleared binding is detected.
     */
    private PrescriptionPurchaseActivity target;

    /**
     * Views that carry click listeners, kept only so that unbind can detach them.
     */
    private View view7f090324;
    private View view7f090598;
    private View view7f090111;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already hold
     * this layout, or the required lookups fail.
     */
    public PrescriptionPurchaseActivity_ViewBinding(PrescriptionPurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if its id is absent, naming the quoted field in the message. A
     * layout missing any of these views therefore fails here, not later through a null field.
     */
    public PrescriptionPurchaseActivity_ViewBinding(final PrescriptionPurchaseActivity target, View source) {
        this.target = target;

        View view;
        // iv_back needs both a typed field and a listener, hence findRequiredView plus castView
        // instead of findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090324 = view;
        // All three listeners call onViewClicked, which tells the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rbDeliverOnline = Utils.findRequiredViewAsType(source, R.id.rb_deliver_online, "field 'rbDeliverOnline'", RadioButton.class);
        target.rbDeliverOffline = Utils.findRequiredViewAsType(source, R.id.rb_deliver_offline, "field 'rbDeliverOffline'", RadioButton.class);
        target.rgDeliverMethod = Utils.findRequiredViewAsType(source, R.id.rg_deliver_method, "field 'rgDeliverMethod'", RadioGroup.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.tvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'tvAddressDefault'", RoundCornerTextView.class);
        target.tvHospitalAddress = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'tvHospitalAddress'", TextView.class);
        target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        target.ivJumpto = Utils.findRequiredViewAsType(source, R.id.iv_jumpto, "field 'ivJumpto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_receive_address, "field 'rlReceiveAddress' and method 'onViewClicked'");
        target.rlReceiveAddress = Utils.castView(view, R.id.rl_receive_address, "field 'rlReceiveAddress'", RelativeLayout.class);
        view7f090598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPharmacist = Utils.findRequiredViewAsType(source, R.id.iv_pharmacist, "field 'ivPharmacist'", ImageView.class);
        target.tvPharmacy = Utils.findRequiredViewAsType(source, R.id.tv_pharmacy, "field 'tvPharmacy'", TextView.class);
        target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
        target.tvLabelTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_label_total_money, "field 'tvLabelTotalMoney'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvLabelTotal = Utils.findRequiredViewAsType(source, R.id.tv_label_total, "field 'tvLabelTotal'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        // btn_pay is cast to TextView, not Button, which matches the type of the activity's btnPay
        // field.
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        view7f090111 = view;
        // DebouncingOnClickListener suppresses a repeat click that arrives right after one it has
        // just passed on, so a quick double tap on pay does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PrescriptionPurchaseActivity target = this.target;
        // A second unbind fails here instead of touching views from a binding that was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rbDeliverOnline = null;
        target.rbDeliverOffline = null;
        target.rgDeliverMethod = null;
        target.ivAddress = null;
        target.tvHospitalName = null;
        target.tvAddressDefault = null;
        target.tvHospitalAddress = null;
        target.tvAddAddress = null;
        target.ivJumpto = null;
        target.rlReceiveAddress = null;
        target.ivPharmacist = null;
        target.tvPharmacy = null;
        target.relativelayout = null;
        target.tvLabelTotalMoney = null;
        target.tvTotalMoney = null;
        target.tvLabelTotal = null;
        target.tvTotal = null;
        target.btnPay = null;
        target.bottomBar = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so after
        // unbind the views no longer reach it.
        view7f090324.setOnClickListener(null);
        view7f090324 = null;
        view7f090598.setOnClickListener(null);
        view7f090598 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
    }
}
