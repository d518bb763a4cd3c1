/*
 * Connects the settings screen's layout to its activity. It looks up each required view in the
 * given root, stores five of them in the activity's fields, and sends clicks and one check change
 * to the activity's handlers. Each view that gets a listener is also kept in a private field so
 * unbind can later detach it. Construction must come after the layout is inflated, because every
 * lookup is required and fails otherwise. Unbind undoes all of this and may be called only once.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Holds the bound activity until unbind, plus one reference for each view that received a
 * listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the binding as already cleared.
     */
    private SettingActivity target;

    /**
     * One field per view with a listener, read by unbind to remove that listener. The about dot
     * has no listener and so has no field here.
     */
    private View viewTvNick;
    private View viewIvHeadIcon;
    private View viewCbNotification;
    private View viewCbGeXing;
    private View viewIvBack;
    private View viewRlLogout;
    private View viewRlModifyPwd;
    private View viewTvContract;
    private View viewRlCancelAccount;
    private View viewRlAbout;
    private View viewRlLaw;
    private View viewRlPeopleInfo;
    private View viewRlProxy;
    private View viewRlSdkInfo;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every findRequiredView call throws if the id is absent under source, using the quoted
     * description to name the field or method. castView likewise throws if the view is not of the
     * given class.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
        target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
        viewTvNick = view;
        // Clicks pass through ButterKnife's debouncing listener, which swallows rapid repeat taps.
        // All of them reach the single onViewClicked, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
        target.ivHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
        viewIvHeadIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The notification box reports through a checked-change listener instead of a click
        // listener. It therefore fires on every state change, including setChecked from code, and
        // is not debounced. Analytics tracking runs after the activity's handler.
        view = Utils.findRequiredView(source, R.id.cb_notification, "field 'cbNotification' and method 'onCheckChange'");
        target.cbNotification = Utils.castView(view, R.id.cb_notification, "field 'cbNotification'", CheckBox.class);
        viewCbNotification = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChange(buttonView);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Bound as a field only, with no listener, so there is no matching view field to clean up.
        target.ivAboutDot = Utils.findRequiredViewAsType(source, R.id.iv_about_dot, "field 'ivAboutDot'", ImageView.class);
        // This check box is wired to clicks rather than to check changes, so it goes to
        // onViewClicked like the rows below rather than to onCheckChange.
        view = Utils.findRequiredView(source, R.id.cb_gexing, "field 'cbGeXing' and method 'onViewClicked'");
        target.cbGeXing = Utils.castView(view, R.id.cb_gexing, "field 'cbGeXing'", CheckBox.class);
        viewCbGeXing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on, views are bound only for their click handler, and the activity keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
        viewRlLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onViewClicked'");
        viewRlModifyPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onViewClicked'");
        viewTvContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel_account, "method 'onViewClicked'");
        viewRlCancelAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        viewRlAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_law, "method 'onViewClicked'");
        viewRlLaw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_people_info, "method 'onViewClicked'");
        viewRlPeopleInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_proxy, "method 'onViewClicked'");
        viewRlProxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sdk_info, "method 'onViewClicked'");
        viewRlSdkInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * The target is captured and cleared first, so a second call fails at the null check before
     * touching anything else.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity fields so they stop pointing into the discarded view tree.
        target.tvNick = null;
        target.ivHeadIcon = null;
        target.cbNotification = null;
        target.ivAboutDot = null;
        target.cbGeXing = null;

        // Each listener is detached before its reference is dropped, because the anonymous
        // listeners capture the activity and would keep it reachable from the views. The
        // notification box gets its checked-change listener cleared instead of a click listener.
        viewTvNick.setOnClickListener(null);
        viewTvNick = null;
        viewIvHeadIcon.setOnClickListener(null);
        viewIvHeadIcon = null;
        ((CompoundButton) viewCbNotification).setOnCheckedChangeListener(null);
        viewCbNotification = null;
        viewCbGeXing.setOnClickListener(null);
        viewCbGeXing = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlLogout.setOnClickListener(null);
        viewRlLogout = null;
        viewRlModifyPwd.setOnClickListener(null);
        viewRlModifyPwd = null;
        viewTvContract.setOnClickListener(null);
        viewTvContract = null;
        viewRlCancelAccount.setOnClickListener(null);
        viewRlCancelAccount = null;
        viewRlAbout.setOnClickListener(null);
        viewRlAbout = null;
        viewRlLaw.setOnClickListener(null);
        viewRlLaw = null;
        viewRlPeopleInfo.setOnClickListener(null);
        viewRlPeopleInfo = null;
        viewRlProxy.setOnClickListener(null);
        viewRlProxy = null;
        viewRlSdkInfo.setOnClickListener(null);
        viewRlSdkInfo = null;
    }
}
