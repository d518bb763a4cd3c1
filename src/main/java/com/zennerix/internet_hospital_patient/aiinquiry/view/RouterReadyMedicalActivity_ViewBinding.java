/*
 * Wires the back, chat and return buttons of RouterReadyMedicalActivity to its onViewClicked
 * through ButterKnife. Each view is found once under the root, kept in a field and given a
 * debouncing listener that forwards the tapped view. unbind clears the listeners and references,
 * after which the binding cannot be reused.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class RouterReadyMedicalActivity_ViewBinding implements Unbinder {
  private RouterReadyMedicalActivity target;

  private View ivBackView;
  private View tvGoDoctorImView;
  private View tvGoBackRecordView;

  public RouterReadyMedicalActivity_ViewBinding(RouterReadyMedicalActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public RouterReadyMedicalActivity_ViewBinding(final RouterReadyMedicalActivity target,
      View source) {
    this.target = target;

    View view;
    // A layout missing any of the three ids makes this constructor throw rather than leave a
    // button unbound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_doctor_im, "method 'onViewClicked'");
    tvGoDoctorImView = view;
    // Debouncing keeps a quick double tap from starting the chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_back_record, "method 'onViewClicked'");
    tvGoBackRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is nulled right after this check, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoDoctorImView.setOnClickListener(null);
    tvGoDoctorImView = null;
    tvGoBackRecordView.setOnClickListener(null);
    tvGoBackRecordView = null;
  }
}
