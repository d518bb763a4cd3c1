/*
 * Looks up the registration list's title, recycler view and refresh layout and assigns them to the
 * screen's fields. unbind clears them once, which is why the screen checks refreshLayout for null
 * before using it.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientRegistrationActivity_ViewBinding implements Unbinder {
  private PatientRegistrationActivity target;

  public PatientRegistrationActivity_ViewBinding(PatientRegistrationActivity target) {
    // Falls back to the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PatientRegistrationActivity_ViewBinding(PatientRegistrationActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PatientRegistrationActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
