/*
 * Connects FreeConsultDoctorListActivity's layout views to its fields and click handler. The
 * constructor looks up each required view and stores the search box, delete icon and filter bar
 * into the activity. It routes clicks on the delete icon and the back button to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.zennerix.internet_hospital_patient.freeconsult.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;

public class FreeConsultDoctorListActivity_ViewBinding implements Unbinder {
  private FreeConsultDoctorListActivity target;

  private View ivIconDeleteView;

  private View ivBackView;

  public FreeConsultDoctorListActivity_ViewBinding(FreeConsultDoctorListActivity target) {
    // With no source view given, views are searched for in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FreeConsultDoctorListActivity_ViewBinding(final FreeConsultDoctorListActivity target,
      View source) {
    this.target = target;

    // The required-view lookups fail with an exception naming the field when the layout lacks the
    // id, so a mismatched layout shows up as soon as the screen opens.
    target.edtSearchKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'edtSearchKey'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onViewClicked'");
    target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
    ivIconDeleteView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not clear and
    // refresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorFilterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'doctorFilterBar'", DoctorFilterBar.class);
    // The back button has no field; only its view is kept so that unbind can remove the listener.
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
  public void unbind() {
    FreeConsultDoctorListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchKey = null;
    target.ivIconDelete = null;
    target.doctorFilterBar = null;

    ivIconDeleteView.setOnClickListener(null);
    ivIconDeleteView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
