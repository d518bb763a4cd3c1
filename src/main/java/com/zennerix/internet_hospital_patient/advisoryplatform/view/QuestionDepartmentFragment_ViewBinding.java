/*
 * Binds the tag layout into the department fragment and wires the previous and submit buttons to
 * its onClick through debounced listeners. unbind clears the field and both listeners, and it
 * throws if it is called a second time. The button views are kept only so unbind can reach them,
 * because the fragment has no fields for them.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QuestionDepartmentFragment_ViewBinding implements Unbinder {
  private QuestionDepartmentFragment target;

  private View viewBtnPrevious;

  private View viewBtnSubmit;

  public QuestionDepartmentFragment_ViewBinding(final QuestionDepartmentFragment target,
      View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    View view;
    // The description mentions only the method because no field receives this view; the text
    // appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onClick'");
    viewBtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;

    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
