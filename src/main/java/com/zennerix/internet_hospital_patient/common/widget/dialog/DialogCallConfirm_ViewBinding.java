/*
 * Connects DialogCallConfirm to its inflated layout. The constructor finds the divider, the title,
 * three content views and the confirm button by id and stores them in the dialog's fields. Clicks
 * on the second content view and the confirm button are sent to onViewClicked. unbind, allowed
 * once, clears those fields and both listeners.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class DialogCallConfirm_ViewBinding implements Unbinder {
  private DialogCallConfirm target;

  private View tvContentSecondView;

  private View btnConfirmView;

  public DialogCallConfirm_ViewBinding(final DialogCallConfirm target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given description if the id is absent or the view has
    // the wrong type; divider stays a plain View because only its visibility is changed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentFirst = Utils.findRequiredViewAsType(source, R.id.tv_content_first, "field 'tvContentFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content_second, "field 'tvContentSecond' and method 'onViewClicked'");
    target.tvContentSecond = Utils.castView(view, R.id.tv_content_second, "field 'tvContentSecond'", TextView.class);
    tvContentSecondView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a quick
    // double tap reaches onViewClicked only once.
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
    // tvContentThird is only looked up and stored; it gets no click handler.
    target.tvContentThird = Utils.findRequiredViewAsType(source, R.id.tv_content_third, "field 'tvContentThird'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogCallConfirm target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.tvTitle = null;
    target.tvContentFirst = null;
    target.tvContentSecond = null;
    target.btnConfirm = null;
    target.tvContentThird = null;

    // Listeners are removed so the views no longer reference the dialog through the anonymous
    // listeners.
    tvContentSecondView.setOnClickListener(null);
    tvContentSecondView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
