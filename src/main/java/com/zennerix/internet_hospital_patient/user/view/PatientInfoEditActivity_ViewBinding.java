/*
 * Connects a PatientInfoEditActivity's view fields to the views of its layout and sends clicks on
 * eleven of those views to the activity's single onClick(View) method. The constructor looks up
 * each id under the source view, casts it to the field's type and assigns it to the activity. It
 * keeps every clickable view in a private field of its own so that unbind() can later detach the
 * listeners. unbind() nulls the activity fields and those views, and it can run only once per
 * binding.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerix.internet_hospital_patient.R;

public class PatientInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is also the
   * marker that a second unbind() call checks for.
   */
  private PatientInfoEditActivity target;

  /**
   * These fields hold each view that received a click listener, so that unbind() can remove the
   * listener. ivBackView and btnSaveEditView have no matching field on the activity.
   */
  private View tvRelationView;
  private View edtIdCardView;
  private View tvNationView;
  private View tvRegionView;
  private View btnSaveView;
  private View btnDeleteView;
  private View tvContractView;
  private View tvCardTypeView;
  private View btnTypeDeleteView;
  private View ivBackView;
  private View btnSaveEditView;

  /**
   * Resolves ids against the window's decor view, so the activity's content view must already be
   * set before this runs. Otherwise every required lookup fails.
   */
  public PatientInfoEditActivity_ViewBinding(PatientInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if any id is missing from source, Butterknife throws and
   * includes the quoted description in the message. Every id listed below must therefore exist in
   * the layout.
   */
  public PatientInfoEditActivity_ViewBinding(final PatientInfoEditActivity target, View source) {
    this.target = target;

    target.tvLabelRelation = Utils.findRequiredViewAsType(source, R.id.tv_label_relation, "field 'tvLabelRelation'", TextView.class);
    View view;
    // The view is fetched once, cast for the activity field, and also kept uncast in
    // tvRelationView, so unbind() can clear its listener without going through the activity. The
    // description names both the field and the onClick method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onClick'");
    target.tvRelation = Utils.castView(view, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    tvRelationView = view;
    // All eleven listeners forward to the same target.onClick, so the activity must tell the views
    // apart by id. The debouncing base class drops rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tvLabelName'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvLabelBirthday = Utils.findRequiredViewAsType(source, R.id.tv_label_birthday, "field 'tvLabelBirthday'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvLabelIdCard = Utils.findRequiredViewAsType(source, R.id.tv_label_id_card, "field 'tvLabelIdCard'", TextView.class);
    // edtIdCard is an editable field, yet taps on it still reach onClick through this listener.
    view = Utils.findRequiredView(source, R.id.edt_id_card, "field 'edtIdCard' and method 'onClick'");
    target.edtIdCard = Utils.castView(view, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    edtIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabelNation = Utils.findRequiredViewAsType(source, R.id.tv_label_nation, "field 'tvLabelNation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onClick'");
    target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
    tvNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabelPhone = Utils.findRequiredViewAsType(source, R.id.tv_label_phone, "field 'tvLabelPhone'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvLabelRegion = Utils.findRequiredViewAsType(source, R.id.tv_label_region, "field 'tvLabelRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onClick'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabelDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_label_detail_address, "field 'tvLabelDetailAddress'", TextView.class);
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabelGender = Utils.findRequiredViewAsType(source, R.id.tv_label_gender, "field 'tvLabelGender'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onClick'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    tvCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNation = Utils.findRequiredViewAsType(source, R.id.rl_nation, "field 'rlNation'", RelativeLayout.class);
    // The dividers are stored as plain View with no cast, so any view class in the layout is
    // accepted for these ids.
    target.dividerNation = Utils.findRequiredView(source, R.id.divider_nation, "field 'dividerNation'");
    target.rlCardNumber = Utils.findRequiredViewAsType(source, R.id.rl_card_number, "field 'rlCardNumber'", RelativeLayout.class);
    target.dividerCardNumber = Utils.findRequiredView(source, R.id.divider_card_number, "field 'dividerCardNumber'");
    target.rlEditButton = Utils.findRequiredViewAsType(source, R.id.rl_edit_button, "field 'rlEditButton'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_type_delete, "field 'btnTypeDelete' and method 'onClick'");
    target.btnTypeDelete = Utils.castView(view, R.id.btn_type_delete, "field 'btnTypeDelete'", Button.class);
    btnTypeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtGuardianName = Utils.findRequiredViewAsType(source, R.id.edt_guardian_name, "field 'edtGuardianName'", EditText.class);
    // edtGuardianIdCard is cast to TextView and not EditText. An EditText in the layout still
    // passes the cast, because EditText extends TextView.
    target.edtGuardianIdCard = Utils.findRequiredViewAsType(source, R.id.edt_guardian_id_card, "field 'edtGuardianIdCard'", TextView.class);
    target.rlGuardian = Utils.findRequiredViewAsType(source, R.id.rl_guardian, "field 'rlGuardian'", LinearLayout.class);
    // The back icon and btn_save_edit are looked up only to attach click handling. No activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_edit, "method 'onClick'");
    btnSaveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local first, so the activity's fields can still be cleared after
    // this.target has been set to null.
    PatientInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the clearing work begins means any later unbind() call throws at the check
    // above.
    this.target = null;

    // Releases the activity's references to the view tree. Activity code that reads these fields
    // after unbind() will see null.
    target.tvLabelRelation = null;
    target.tvRelation = null;
    target.tvLabelName = null;
    target.edtName = null;
    target.tvLabelBirthday = null;
    target.tvBirthday = null;
    target.tvLabelIdCard = null;
    target.edtIdCard = null;
    target.tvLabelNation = null;
    target.tvNation = null;
    target.tvLabelPhone = null;
    target.edtPhone = null;
    target.tvLabelRegion = null;
    target.tvRegion = null;
    target.tvLabelDetailAddress = null;
    target.edtDetailAddress = null;
    target.llInfo = null;
    target.btnSave = null;
    target.btnDelete = null;
    target.tvLabelGender = null;
    target.rootView = null;
    target.scrollView = null;
    target.tvContract = null;
    target.tvGender = null;
    target.tvCardType = null;
    target.rlNation = null;
    target.dividerNation = null;
    target.rlCardNumber = null;
    target.dividerCardNumber = null;
    target.rlEditButton = null;
    target.rlNotice = null;
    target.btnTypeDelete = null;
    target.edtGuardianName = null;
    target.edtGuardianIdCard = null;
    target.rlGuardian = null;

    // Removes each listener, because the anonymous listeners hold a reference to the activity.
    // These calls assume the constructor assigned every one of these View fields, which it does
    // for every instance that finished construction.
    tvRelationView.setOnClickListener(null);
    tvRelationView = null;
    edtIdCardView.setOnClickListener(null);
    edtIdCardView = null;
    tvNationView.setOnClickListener(null);
    tvNationView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    tvCardTypeView.setOnClickListener(null);
    tvCardTypeView = null;
    btnTypeDeleteView.setOnClickListener(null);
    btnTypeDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveEditView.setOnClickListener(null);
    btnSaveEditView = null;
  }
}
