/*
 * Wires SelectHospitalActivity's view fields and click handlers to the views in its layout, and
 * undoes that in unbind. The one-argument constructor looks views up from the window's decor view,
 * so the content view must already be set. Each required lookup throws if the id is missing or the
 * view has the wrong type, naming the field in its message. Clicks on the delete icon and the back
 * button go through DebouncingOnClickListener to onViewClicked.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class SelectHospitalActivity_ViewBinding implements Unbinder {
  private SelectHospitalActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivIconDeleteView;

  private View ivBackView;

  public SelectHospitalActivity_ViewBinding(SelectHospitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectHospitalActivity_ViewBinding(final SelectHospitalActivity target, View source) {
    this.target = target;

    target.ivIconSearch = Utils.findRequiredViewAsType(source, R.id.iv_icon_search, "field 'ivIconSearch'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_icon_delete, "field 'ivIconDelete' and method 'onViewClicked'");
    target.ivIconDelete = Utils.castView(view, R.id.iv_icon_delete, "field 'ivIconDelete'", ImageView.class);
    ivIconDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearchKey = Utils.findRequiredViewAsType(source, R.id.edt_search_key, "field 'edtSearchKey'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    SelectHospitalActivity target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconSearch = null;
    target.ivIconDelete = null;
    target.edtSearchKey = null;
    target.recyclerView = null;

    ivIconDeleteView.setOnClickListener(null);
    ivIconDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
