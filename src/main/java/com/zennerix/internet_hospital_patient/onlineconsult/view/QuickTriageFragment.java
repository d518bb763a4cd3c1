/*
 * Runs the triage step of a consult application inside OnlineConsultApplyActivity. It reads the
 * request entity and coupon id from the host and asks the consult service to predict a department
 * from the description, diagnosis, age and gender. When there is a usable prediction it is shown;
 * otherwise the user is sent to DepartmentListActivity to choose one. Submitting needs a
 * department name and a checked agreement box, then opens ConfirmOrderActivity, and a successful
 * payment result finishes the host. The prediction is requested again each time the fragment is
 * shown, and its subscriptions are cleared on destroy.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.SensorDataUtil;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.DepartmentPredictBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqDepartmentPredictBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAgreeConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuickTriageFragment extends Fragment implements View.OnClickListener {
  private TextView btnDepartment;
  private TextView btnSelect;
  private Button btnPrevious;
  private Button btnSubmit;
  private ImageView ivSelected;
  private LinearLayout llDepartmentResult;
  /**
   * Comes from the host's getEntity. This fragment writes clinical_department_id into it and
   * passes it as an extra to ConfirmOrderActivity.
   */
  private ReqConsultApplyBean mEntity;
  private CheckBox cbAgree;
  private TextView tvAgree;
  private MvpModel mModel;
  private CompositeDisposable mSubscriptions;
  private Disposable disposable;
  // True while the dialog sets the box, so the checked listener does not open the dialog again.
  private boolean mSettingAgree;

  /**
   * Creates the composite on first use. disposable holds only the latest subscription, and
   * onDestroy clears every subscription in mSubscriptions.
   */
  protected void addSubscription(Disposable subscription) {
    if (mSubscriptions == null) {
      mSubscriptions = new CompositeDisposable();
    }
    this.disposable = subscription;
    this.mSubscriptions.add(subscription);
  }

  // 用于标识来自于选择科室页面的标识值
  private final int REQ_CODE_SELECT_DEPARTMENT = 201;
  /**
   * The request codes let onActivityResult tell the department picker, read and payment results
   * apart.
   */
  private final int REQ_CODE_READ = 202;
  private final int REQ_CODE_PAY = 400;
  /**
   * Copied from the host in initData and forwarded unchanged to the order page.
   */
  private int couponId;

  public static QuickTriageFragment newInstance() {
    return new QuickTriageFragment();
  }

  /**
   * Casts the host to OnlineConsultApplyActivity, so attaching this fragment to any other activity
   * throws ClassCastException. It runs from onCreateView, which ensures mEntity is set before
   * requestData reads it.
   */
  private void initData() {
    mEntity = ((OnlineConsultApplyActivity) getActivity()).getEntity();
    couponId = ((OnlineConsultApplyActivity) getActivity()).getCouponId();
    mModel = new MvpModel();
    requestData();
  }

  /**
   * Requires mEntity to be set already. The loading dialog is shown only while the fragment is
   * attached, and every callback hides it again.
   */
  private void requestData() {
    if (getActivity() != null) {
      ((OnlineConsultApplyActivity) getActivity()).showLoadingTextDialog(R.string.text_loading, 15000000L);
    }
    ReqDepartmentPredictBean body = new ReqDepartmentPredictBean();
    body.setDescription(mEntity.getDescription());
    body.setDiagnose(mEntity.getDiagnose());
    body.setAge(mEntity.getAge());
    body.setGender(mEntity.getGender());
    // The call runs on the io scheduler and delivers on the main thread, because both callbacks
    // change views and start activities.
    addSubscription(mModel.getConsultService().getDepartmentPredict(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new HttpSubscriber<DepartmentPredictBean>() {
              @Override
              protected void onFailure(int what, String error) {
                if (getActivity() != null) {
                  ((OnlineConsultApplyActivity) getActivity()).hideLoadingTextDialog();
                }
                // On failure the picker opens preset to the all-departments entry. The result
                // panel and submit button are still enabled, so the user can continue after
                // choosing by hand.
                Intent intent = new Intent(getActivity(), DepartmentListActivity.class);
                intent.putExtra("extra_for_select_department", true);
                intent.putExtra("extra_target_department_name", "全部科室");
                startActivityForResult(intent, REQ_CODE_SELECT_DEPARTMENT);
                llDepartmentResult.setVisibility(View.VISIBLE);
                btnSubmit.setEnabled(true);
              }

              @Override
              protected void onSuccess(DepartmentPredictBean result, int code, String desc) {
                if (getActivity() != null) {
                  ((OnlineConsultApplyActivity) getActivity()).hideLoadingTextDialog();
                }
                llDepartmentResult.setVisibility(View.VISIBLE);
                btnSubmit.setEnabled(true);
                // A null data object, a null department name or a second-level id of 0 all count
                // as having no prediction. For example, a department name with id 0 opens the
                // picker and leaves the text empty.
                if (result.getData() == null || result.getData().getDepartment() == null || result.getData().getDepartment_id_2nd() == 0) {
                  Intent intent = new Intent(getActivity(), DepartmentListActivity.class);
                  intent.putExtra("extra_for_select_department", true);
                  intent.putExtra("extra_target_department_name", "全部科室");
                  startActivityForResult(intent, REQ_CODE_SELECT_DEPARTMENT);
                  return;
                }
                // The label set here is what the submit check reads, and the id goes into the
                // entity that is sent on.
                btnDepartment.setText(result.getData().getDepartment());
                mEntity.setClinical_department_id(result.getData().getDepartment_id_2nd());
                ivSelected.setVisibility(View.VISIBLE);
              }
            }));

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_triage, container, false);
    // The hand-choice flag is reset on each view creation and set to true only when the user picks
    // from the list.
    SensorDataUtil.get().setHandChoose(false);
    btnDepartment = view.findViewById(R.id.btn_department);
    btnSelect = view.findViewById(R.id.btn_to_select);
    btnPrevious = view.findViewById(R.id.btn_previous);
    btnSubmit = view.findViewById(R.id.btn_submit);
    ivSelected = view.findViewById(R.id.iv_selected);
    llDepartmentResult = view.findViewById(R.id.ll_department);
    cbAgree = view.findViewById(R.id.checkbox_agree);
    tvAgree = view.findViewById(R.id.tv_jump_agree);

    btnSelect.setOnClickListener(this);
    btnPrevious.setOnClickListener(this);
    btnSubmit.setOnClickListener(this);
    tvAgree.setOnClickListener(this);
    // Checking the box by hand opens the dialog while the box is already checked. Refusing
    // unchecks it; agreeing sets a state the box already has.
    cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked && !mSettingAgree) {
        showAgreeDialog();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    });
    initData();
    return view;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_previous:
        ((OnlineConsultApplyActivity) getActivity()).showMedicalHistoryFragment();
        break;
      case R.id.btn_to_select:
        Intent intent = new Intent(getActivity(), DepartmentListActivity.class);
        intent.putExtra("extra_for_select_department", true);
        intent.putExtra("extra_target_department_name", "全部科室");
        startActivityForResult(intent, REQ_CODE_SELECT_DEPARTMENT);
        break;
      case R.id.tv_jump_agree:
        showAgreeDialog();
        break;
      case R.id.btn_submit:
        // The label is filled only by a usable prediction or by a picker result, so an empty label
        // means no department has been chosen yet.
        if (TextUtils.isEmpty(btnDepartment.getText().toString())) {
          ToastUtil.showToast(getActivity(), "请选择科室");
          // The early returns record analytics themselves, because they skip the shared tracking
          // call at the end of the method.
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        if (!cbAgree.isChecked()) {
          ToastUtil.showToast(getActivity(), "请阅读并勾选页面协议");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        Intent intent1 = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent1.putExtra("extra_order_entity", mEntity);
        intent1.putExtra("extra_order_coupon_id", couponId);
        intent1.putExtra("extra_inquiry_type", mEntity.getInquiry_type());
        // A RESULT_OK for this request finishes the host activity.
        startActivityForResult(intent1, REQ_CODE_PAY);
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK is ignored, including a cancelled picker, so the previous
    // choice stays in place.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode == REQ_CODE_SELECT_DEPARTMENT) {
      // 接收科室
      if (data != null) {
        SensorDataUtil.get().setHandChoose(true);
        // If the picker omits the id extra, 0 is stored as the department id.
        int departmentId = data.getIntExtra("extra_doctor_id", 0);
        String departmentName = data.getStringExtra("extra_doctor_name");
        btnDepartment.setText(departmentName);
        ivSelected.setVisibility(View.VISIBLE);
        mEntity.setClinical_department_id(departmentId);
      }
    } else if (requestCode == REQ_CODE_PAY) {

      if (getActivity() != null) {
        getActivity().finish();
      }
    }
    // This check is a separate if statement rather than part of the chain above. It reopens the
    // order page with the same three extras as a submit.
    if (requestCode == REQ_CODE_READ) {
      Intent intent1 = new Intent(getActivity(), ConfirmOrderActivity.class);
      intent1.putExtra("extra_order_entity", mEntity);
      intent1.putExtra("extra_inquiry_type", mEntity.getInquiry_type());
      intent1.putExtra("extra_order_coupon_id", couponId);
      startActivityForResult(intent1, REQ_CODE_PAY);
    }
  }

  /**
   * 协议确认弹窗
   */
  private void showAgreeDialog() {
    if (getActivity() != null) {
      new DialogAgreeConfirm.Builder()
              .needCountDown(true)
              .negativeMenuText("拒绝")
              .positiveMenuText("我已阅读并同意")
              .outsideCancelable(false)
              .callback(new BaseDialogFragment.BaseDialogCallback() {

                @Override
                public void buttonRight(View v) {
                  super.buttonRight(v);
                  mSettingAgree = true;
                  cbAgree.setChecked(true);
                  mSettingAgree = false;
                }

                @Override
                public void buttonLeft(View v) {
                  super.buttonLeft(v);
                  // setChecked(false) fires the checked listener with false, and the listener does
                  // not open the dialog for that state.
                  cbAgree.setChecked(false);
                }
              })
              .build()
              .show(getFragmentManager(), DialogConfirm.class.getSimpleName());
    }
  }

  @Override
  public void onHiddenChanged(boolean isHidden) {
    super.onHiddenChanged(isHidden);
    // Each time the fragment becomes visible, the prediction runs again. A usable result
    // overwrites a department picked by hand, and an empty one opens the picker again.
    if (!isHidden()) {
      requestData();
    }
    FragmentTrackHelper.trackOnHiddenChanged(this, isHidden);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // CompositeDisposable.clear disposes every subscription it holds.
    if (mSubscriptions != null) {
      mSubscriptions.clear();
    }
  }

  /**
   * These lifecycle overrides only forward the events to the analytics fragment tracker after
   * calling super.
   */
  @Override
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
