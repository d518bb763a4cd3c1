/*
 * Binds CovDoctorListActivity's search box, delete icon and filter bar from a root view, and
 * routes clicks on the delete icon and the back button to onViewClicked through debouncing
 * listeners. The clicked view is passed in, and onViewClicked tells the two apart by id. unbind
 * clears the bound fields and both listeners, and it may be called only once.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;

public class CovDoctorListActivity_ViewBinding implements Unbinder {
  private CovDoctorListActivity target;

  private View ivIconDeleteView;

  private View ivBackView;

  @UiThread
  public CovDoctorListActivity_ViewBinding(CovDoctorListActivity target) {
    // With no source given, the activity's decor view is searched, so all ids must be in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CovDoctorListActivity_ViewBinding(final CovDoctorListActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing causes an exception; the quoted text names the field or
    // method in that error.
    target.edtSearchKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'edtSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onViewClicked'");
    target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    ivIconDeleteView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorFilterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'doctorFilterBar'", DoctorFilterBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CovDoctorListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchKey = null;
    target.ivIconDelete = null;
    target.doctorFilterBar = null;

    // Listeners are removed so the views no longer call into the activity.
    ivIconDeleteView.setOnClickListener(null);
    ivIconDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
