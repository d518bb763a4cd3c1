/*
 * Binds RefundActivity's tvTitle field and routes clicks on the back and bottom buttons to its
 * onViewClicked, with rapid repeat taps suppressed. A missing id or wrong view type throws when
 * binding.
 */
package com.zennerix.internet_hospital_patient.order.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View ivBackView;
  private View btnBottomView;

  /**
   * Searches the whole window from its decor view.
   */
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "method 'onViewClicked'");
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once, since a second call finds target null and throws. It clears the field and
   * detaches both click listeners.
   */
  @Override
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
