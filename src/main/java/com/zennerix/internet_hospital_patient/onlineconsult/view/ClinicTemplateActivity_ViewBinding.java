/*
 * Butter Knife binding for ClinicTemplateActivity. The one-argument constructor binds against the
 * activity window's decor view. The two-argument constructor looks up the title TextView and the
 * RecyclerView in the given view and assigns them, failing if either id is missing. unbind nulls
 * both fields, and it throws if the bindings were already cleared.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class ClinicTemplateActivity_ViewBinding implements Unbinder {
  private ClinicTemplateActivity target;

  @UiThread
  public ClinicTemplateActivity_ViewBinding(ClinicTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClinicTemplateActivity_ViewBinding(ClinicTemplateActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClinicTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
