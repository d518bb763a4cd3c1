/*
 * Connects DialogBottomCall to its inflated layout. The constructor finds each view by id, stores
 * it in the dialog's fields, and routes clicks on the second content view and the confirm button
 * to onViewClicked. unbind reverses this once, clearing the fields and the listeners so the dialog
 * no longer holds the views.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogBottomCall_ViewBinding implements Unbinder {
  private DialogBottomCall target;

  private View tvContentSecondView;

  private View btnConfirmView;

  public DialogBottomCall_ViewBinding(final DialogBottomCall target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the described field when the id is missing or the
    // view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentFirst = Utils.findRequiredViewAsType(source, R.id.tv_content_first, "field 'tvContentFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content_second, "field 'tvContentSecond' and method 'onViewClicked'");
    target.tvContentSecond = Utils.castView(view, R.id.tv_content_second, "field 'tvContentSecond'", TextView.class);
    tvContentSecondView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogBottomCall target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContentFirst = null;
    target.tvContentSecond = null;
    target.btnConfirm = null;

    // Listeners are detached so the views stop referencing the dialog through the anonymous
    // listeners.
    tvContentSecondView.setOnClickListener(null);
    tvContentSecondView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
