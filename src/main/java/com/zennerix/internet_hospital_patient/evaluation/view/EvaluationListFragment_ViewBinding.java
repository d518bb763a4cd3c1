/*
 * Fills EvaluationListFragment's recyclerView from the given root view on construction and clears
 * it on unbind; a binding can be unbound only once.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

/**
 * Binds EvaluationListFragment's list (the fragment reads recyclerView in initView but carries no
 * annotations).
 */
public class EvaluationListFragment_ViewBinding implements Unbinder {
  private EvaluationListFragment target;

  public EvaluationListFragment_ViewBinding(EvaluationListFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no RecyclerView under that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationListFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
