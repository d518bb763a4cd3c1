/*
 * Binds a PatientListActivity's views and click handling. The constructor looks up each required
 * view by id under the given root and stores it on the activity. For four clickable views it
 * attaches a debouncing listener that forwards the click to the activity's single onViewClicked.
 * The binding keeps its own reference to each of those four views so that unbind can detach their
 * listeners. unbind may run only once; afterwards every view field it bound on the activity is
 * null.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PatientListActivity_ViewBinding implements Unbinder {
  private PatientListActivity target;

  /**
   * These four fields exist only so unbind can reach the clicked views again. tvAddPatientView is
   * the same view object as target.tvAddPatient.
   */
  private View tvAddPatientView;

  private View ivBackView;

  private View tvAddPatient2View;

  private View btnRetryView;

  public PatientListActivity_ViewBinding(PatientListActivity target) {
    // Using the window's decor view as the root makes the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PatientListActivity_ViewBinding(final PatientListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent from the
    // layout; the AsType and castView variants also throw when the view has a different class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
    // layoutError is bound as a plain View, with no cast.
    target.layoutError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    view = Utils.findRequiredView(source, R.id.tv_add_patient, "field 'tvAddPatient' and method 'onViewClicked'");
    target.tvAddPatient = Utils.castView(view, R.id.tv_add_patient, "field 'tvAddPatient'", TextView.class);
    tvAddPatientView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing the view on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back, tv_add_patient_2 and btn_retry are bound only for clicks and fill no activity
    // field. All four listeners call the same onViewClicked, so that method has to tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_patient_2, "method 'onViewClicked'");
    tvAddPatient2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.ivIcon = null;
    target.tvTip = null;
    target.layoutEmpty = null;
    target.layoutError = null;
    target.tvAddPatient = null;

    // Listeners are removed so that the views stop holding callbacks into the activity after
    // unbind.
    tvAddPatientView.setOnClickListener(null);
    tvAddPatientView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddPatient2View.setOnClickListener(null);
    tvAddPatient2View = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
