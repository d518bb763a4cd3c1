/*
 * Shows the user's patients and lets the user add one, open one for editing, or pick one for a
 * caller. initView reads the intent extras, builds the list adapter and asks the presenter to
 * refresh. The presenter answers through setData or setLoadFail, which switch between the list,
 * empty and error layouts. A row tap in management mode opens PatientInfoEditActivity for that
 * patient's id. In select mode, FROM_AI returns the row as the result, while FROM_FREE_CLINIC
 * first checks the guardian rule and the is_match flag before asking the presenter to use the free
 * clinic package. Any RESULT_OK coming back from a child screen reloads the list.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.poly_patient.session.viewholder.MsgViewHolderFreeClinic;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.user.contract.PatientListContract;
import com.zennerix.internet_hospital_patient.user.presenter.PatientListPresenter;
import com.evnonor.framework.base.BaseDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PatientListActivity extends MVPActivityImpl<PatientListContract.Presenter> implements PatientListContract.View {

  /**
   * These values are compared against the FROM int extra, and they only affect row taps when the
   * "bundle_type" extra is true.
   */
  public static final int FROM_AI = 1;
  public static final int FROM_FREE_CLINIC = 2;
  public static final String FROM = "from";
  /**
   * The extra under this key holds a serialized FreeClinicInfo. The FROM_FREE_CLINIC confirm step
   * dereferences it, so callers using that mode must supply it.
   */
  public static final String ORDER_INFO = "order_info";

  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.tv_add_patient)
  TextView tvAddPatient;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.layout_empty)
  ConstraintLayout layoutEmpty;
  @BindView(R.id.layout_error)
  View layoutError;

  private BaseQuickAdapter<ResPatientListBean.DataBean, BaseViewHolder> adapter;

  /**
   * Read from the "bundle_type" extra. It picks both the title and what a row tap does.
   */
  private boolean isSelectType = false;
  MsgViewHolderFreeClinic.FreeClinicInfo mFreeClinicInfo;
  /**
   * Recomputed on each free clinic tap. It is false only when the patient is at most 6 years old
   * and has no guardian name.
   */
  private boolean isFillSix = false;
  /**
   * Adding is refused once the adapter already holds this many rows.
   */
  private final int MAX_PATIENT_NUM = 5;

  @Override
  protected PatientListContract.Presenter createPresenter() {
    return new PatientListPresenter();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_patient_list;
  }

  @Override
  protected void initView() {
    super.initView();
    // When the extra is absent, mFreeClinicInfo stays null.
    if (getIntent().hasExtra(ORDER_INFO)){
      mFreeClinicInfo = (MsgViewHolderFreeClinic.FreeClinicInfo) getIntent().getSerializableExtra(ORDER_INFO);
    }

    isSelectType = getIntent().getBooleanExtra("bundle_type", false);
    setTitleText(isSelectType ? "选择就诊人" : "就诊人管理");
    // All three areas stay hidden until the presenter's first callback decides which one to show.
    tvAddPatient.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    layoutEmpty.setVisibility(View.GONE);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(false);
    (adapter = new BaseQuickAdapter<ResPatientListBean.DataBean, BaseViewHolder>(R.layout.item_patient_list, null) {
      // Fills one row. The last text joins gender_show, three spaces, and age.
      @Override
      protected void convert(BaseViewHolder helper, ResPatientListBean.DataBean item) {
        helper.setText(R.id.tv_patient_name, item.getName())
            .setText(R.id.tv_relation, item.getRelation_show())
            .setText(R.id.tv_patient_id_card_no, item.getPatient_id_card())
            .setText(R.id.tv_patient_age_gender, item.getGender_show() + "   " + item.getAge());
      }
    }).setOnItemClickListener((adapter, view, i) -> {
      if (isSelectType) {
        // Defaults to 0 when the extra is absent, and 0 matches neither branch, so a tap in select
        // mode with no FROM extra does nothing.
        int intent_type = getIntent().getIntExtra(FROM, 0);
        if (intent_type == FROM_AI) {
          Intent intent = new Intent();
          intent.putExtra("bundle_data", (ResPatientListBean.DataBean) adapter.getData().get(i));
          setResult(RESULT_OK, intent);
          finish();
        } else if (intent_type == FROM_FREE_CLINIC){
          ResPatientListBean.DataBean dataBean = (ResPatientListBean.DataBean) adapter.getData().get(i);
          // Example: a birth date that gives age 4 and an empty guardian name yields false, which
          // shows the guardian dialog. Age 7 yields true whatever the guardian name is. An
          // unparsable birth date makes getCurrentAge return 0, so it counts as age 6 or under.
          isFillSix = getCurrentAge(dataBean.getBirth_date()) <= 6 && TextUtils.isEmpty(dataBean.getGuardian_name()) ? false : true;
          if (!isFillSix) {
            new DialogConfirm.Builder()
                .content("根据相关政策，6周岁以下就诊人需要补充监护人信息方可进行诊疗服务，请前往完善")
                .negativeMenuText("暂不完善")
                .positiveMenuText("前往完善")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                  @Override
                  public void buttonRight(View view) {
                    super.buttonRight(view);
                    Intent intent = new Intent(PatientListActivity.this.getContext(), PatientInfoEditActivity.class);
                    intent.putExtra("extra_patient_info", dataBean.getId());
                    // Edits use request code 200 and adds use 201, but onActivityResult ignores
                    // the code.
                    startActivityForResult(intent, 200);
                  }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
            // Stops here, so the name and id-card match check only runs once the guardian rule is
            // satisfied.
            return;
          }
          ResPatientListBean.DataBean dataBean1 = dataBean;
          // When is_match is false, the user is offered an edit instead of the package
          // confirmation.
          if (dataBean1.isIs_match()) {
            new DialogConfirm.Builder()
                .content("是否选择该就诊人使用义诊包")
                .negativeMenuText("取消")
                .positiveMenuText("确认")
                .callback(new BaseDialogFragment.BaseDialogCallback(){
                  @Override
                  public void buttonRight(View view) {
                    super.buttonRight(view);
                    // Rereads the row at position i when the button is pressed. mFreeClinicInfo
                    // must be non-null here, which holds only when ORDER_INFO was supplied.
                    ResPatientListBean.DataBean dataBean1 = (ResPatientListBean.DataBean) adapter.getData().get(i);
                    mPresenter.useFreeClinic(mFreeClinicInfo.getOrderInfo().getDoctor_id(), dataBean1.getId(), mFreeClinicInfo.getCreateTime());
                  }
                }).build().show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
          }else {
            new DialogConfirm.Builder()
                .content("就诊人身份证号与姓名不匹配，请修改")
                .negativeMenuText("暂不修改")
                .positiveMenuText("前往修改")
                .callback(new BaseDialogFragment.BaseDialogCallback() {
                  @Override
                  public void buttonRight(View view) {
                    super.buttonRight(view);
                    Intent intent = new Intent(PatientListActivity.this, PatientInfoEditActivity.class);
                    intent.putExtra("extra_patient_info", dataBean1.getId());
                    startActivityForResult(intent, 200);
                  }
                })
                .build()
                .show(getSupportFragmentManager(), DialogConfirm.class.getSimpleName());
          }
        }

      } else {
        // Management mode passes the patient id under "extra_patient_info", the same key the
        // select-mode dialogs use.
        Intent intent = new Intent(PatientListActivity.this, PatientInfoEditActivity.class);
        intent.putExtra("extra_patient_info", ((ResPatientListBean.DataBean) adapter.getData().get(i)).getId());
        startActivityForResult(intent, 200);
      }
    });
    recyclerView.setAdapter(adapter);

    mPresenter.refresh();
  }

  /**
   * Both add buttons share one path. btn_retry repeats the initial load.
   */
  @OnClick({R.id.btn_retry, R.id.iv_back, R.id.tv_add_patient, R.id.tv_add_patient_2})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_retry:
        mPresenter.refresh();
        break;
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv_add_patient:
      case R.id.tv_add_patient_2:
        // Example: with 5 rows loaded, the toast shows and no screen opens. With 4 rows, the add
        // screen starts.
        if (adapter.getData().size() >= MAX_PATIENT_NUM){
          showToast("就诊人数不能大于" + MAX_PATIENT_NUM +"个");
          return;
        }
        Intent intent = new Intent(this, PatientInfoEditActivity.class);
        startActivityForResult(intent, 201);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any successful child screen, whether an add or an edit, triggers a full reload.
    if (resultCode == RESULT_OK) {
      mPresenter.refresh();
    }
  }

  @Override
  public void setData(List<ResPatientListBean.DataBean> beans) {
    // On a null or empty list, only the empty layout is shown. The adapter's data is left
    // unchanged.
    if (beans == null || beans.size() == 0) {
      tvAddPatient.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
      layoutError.setVisibility(View.GONE);
      layoutEmpty.setVisibility(View.VISIBLE);
    } else {
      layoutEmpty.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      tvAddPatient.setVisibility(View.VISIBLE);
      layoutError.setVisibility(View.GONE);
      // Swaps in the new rows wholesale, so the MAX_PATIENT_NUM check counts the latest list.
      adapter.replaceData(beans);
    }
  }

  @Override
  public void setLoadFail() {
    // Shows the error layout on its own. The add button is hidden as well, so adding waits for a
    // successful load.
    tvAddPatient.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    layoutEmpty.setVisibility(View.GONE);
    layoutError.setVisibility(View.VISIBLE);
  }

  /**
   * Returns whole years since a "yyyy-MM-dd" birth date, never below 0. With a birth year six
   * back, a birthday already passed this year, or today, gives 6; a birthday not yet reached gives
   * 5.
   */
  public int getCurrentAge(String day) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
      date = sdf.parse(day);
    } catch (ParseException e) {
      // Parse failures are only printed. date stays null and the method returns 0 below.
      e.printStackTrace();
    }
    Calendar now = Calendar.getInstance();
    Calendar birth = Calendar.getInstance();
    if (date == null) {
      return 0;
    }
    birth.setTime(date);
    int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
    // A birth year equal to or later than the current year gives 0 before the month check runs.
    if (age <= 0) {
      return 0;
    }

    int nowMonth = now.get(Calendar.MONTH);
    int nowDay = now.get(Calendar.DAY_OF_MONTH);

    int birthMonth = birth.get(Calendar.MONTH);
    int birthDay = birth.get(Calendar.DAY_OF_MONTH);
    // Month and day are compared as a pair, so the subtraction happens only when this year's
    // birthday is still ahead.
    if (nowMonth < birthMonth || (nowMonth == birthMonth && nowDay < birthDay)) {
      age -= 1;
    }

    return age < 0 ? 0 : age;
  }

}
