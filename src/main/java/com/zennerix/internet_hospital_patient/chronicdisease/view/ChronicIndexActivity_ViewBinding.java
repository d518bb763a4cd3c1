/*
 * Binds the search box, delete icon and filter bar into ChronicIndexActivity's fields with
 * ButterKnife. Clicks on the delete, back and tip icons go to onViewClicked through debouncing
 * listeners. The views that carry listeners are also held here so unbind can detach them. Unbind
 * also nulls the activity's bound fields, so the activity must not use them afterwards.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;

public class ChronicIndexActivity_ViewBinding implements Unbinder {
  private ChronicIndexActivity target;

  private View viewIvIconDelete;

  private View viewIvBack;

  private View viewIvTip;

  public ChronicIndexActivity_ViewBinding(ChronicIndexActivity target) {
    // Searches under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChronicIndexActivity_ViewBinding(final ChronicIndexActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearchKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'edtSearchKey'", EditText.class);
    // The delete icon is both a field and a click target, so one lookup feeds both the typed cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onViewClicked'");
    target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
    viewIvIconDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorFilterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'doctorFilterBar'", DoctorFilterBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onViewClicked'");
    viewIvTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled;
    // a second call throws.
    ChronicIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchKey = null;
    target.ivIconDelete = null;
    target.doctorFilterBar = null;

    viewIvIconDelete.setOnClickListener(null);
    viewIvIconDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTip.setOnClickListener(null);
    viewIvTip = null;
  }
}
