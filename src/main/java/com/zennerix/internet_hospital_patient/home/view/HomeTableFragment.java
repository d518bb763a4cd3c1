/*
 * Shows at most two doctors for one tab of the home screen, with a link to the full department
 * list. newInstance packs the tab's settings into the arguments bundle. initView reads them, sets
 * up the vertical list, asks the presenter for data and wires the more link. showData then takes
 * the result, trims it and installs a fresh adapter. The show_divider flag picks both the list's
 * look and the more link's label.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.home.contract.HomeTableContract;
import com.zennerix.internet_hospital_patient.home.presenter.TableFragmentPresent;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.DepartmentDoctorListAdapterEs;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class HomeTableFragment extends MVPCompatFragmentImpl<HomeTableContract.Presenter> implements HomeTableContract.View {
  RecyclerView recyclerView;
  TextView tvMore;
  /**
   * Recreated on every showData call, and null until the first call arrives.
   */
  private LoadingAdapter<ResDoctorListBeanEs.DataBean.DataListBean, BaseViewHolder> adapter;
  /**
   * doctorType and searchType are copied from the arguments in initView; searchType also sets the
   * extra_is_sale flag when the more link is tapped.
   */
  private int doctorType;
  private int searchType;

  @Override
  protected HomeTableContract.Presenter createPresenter() {
    return new TableFragmentPresent();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_home_tab;
  }

  public static HomeTableFragment newInstance(int position, int type, String departmentName, boolean showDivider) {
    HomeTableFragment fragment = new HomeTableFragment();
    Bundle args = new Bundle();
    args.putInt("position", position);
    args.putInt("doctor_type", type);
    args.putString("department_name", departmentName);
    args.putBoolean("show_divider", showDivider);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Same as the other factory plus search_type. The other factory leaves that key out, so initView
   * reads 0 for it, getInt's default.
   */
  public static HomeTableFragment newInstance(int position, int type, int searchType, String departmentName, boolean showDivider) {
    HomeTableFragment fragment = new HomeTableFragment();
    Bundle args = new Bundle();
    args.putInt("position", position);
    args.putInt("doctor_type", type);
    args.putInt("search_type", searchType);
    args.putString("department_name", departmentName);
    args.putBoolean("show_divider", showDivider);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView() {
    super.initView();
    // Without arguments the list gets no layout manager, no data request is sent and the more link
    // gets no listener.
    if (getArguments() == null) {
      return;
    }
    doctorType = getArguments().getInt("doctor_type");
    searchType = getArguments().getInt("search_type");
    // Both values go to the presenter, which asks for the doctor_type department's first page.
    HashMap<String, Object> params = new HashMap<>();
    params.put("doctor_type", doctorType);
    params.put("search_type", searchType);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    boolean showDivider = getArguments().getBoolean("show_divider");
    if (showDivider) {
      DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
      Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.inset_15dp_e5e7eb_divider);
      // If the drawable can't be loaded, the divider keeps its default look.
      if (dividerDrawable != null) {
        divider.setDrawable(dividerDrawable);
      }
      recyclerView.addItemDecoration(divider);
    }
    recyclerView.setNestedScrollingEnabled(false);
    mPresenter.getData(params);
    // With a divider the link keeps its text from the layout; without one it reads 更多医生.
    if (!showDivider) {
      tvMore.setText("更多医生");
    }

    tvMore.setOnClickListener(v -> {
      // The department name is read at tap time; when it is empty the tap is only tracked and
      // nothing opens.
      String departmentName = getArguments().getString("department_name");
      if (TextUtils.isEmpty(departmentName)) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      // The incoming page name is recorded only when the host activity's class name contains
      // MainActivity.
      if (getActivity() != null &&getActivity().getClass().getName().contains("MainActivity")) {
        UserManager.get().setInComePageName("热门科室");
      }
      Intent intent = new Intent(getActivity(), DepartmentListActivity.class);
      // 点击医生列表【更多】跳转到科室列表
      intent.putExtra("extra_show_type", 2);
      intent.putExtra("extra_target_department_name", departmentName);
      // Free-clinic mode comes from OnlineConsultActivity's static type, read at tap time; for
      // example, type 2 sends true and any other value sends false.
      intent.putExtra("extra_free_clinic", OnlineConsultActivity.type == 2);
      intent.putExtra("extra_target_secondary_department_name",departmentName+" - 全部");
      intent.putExtra("extra_is_sale", searchType == 2); //是否是特惠服务
      startActivity(intent);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }

  @Override
  public void showData(ResDoctorListBeanEs bean) {
    // The list in bean is replaced by a view of its first two items, so the click handler below,
    // which reads bean, indexes the same items the adapter shows. For example, five doctors become
    // doctors 0 and 1, and position 1 opens the second one.
    if (bean.getData().getData_list().size() > 2) {
      bean.getData().setData_list(bean.getData().getData_list().subList(0, 2));
    }

    // With the divider shown, -1 is passed; otherwise the rounded white background id is passed.
    // getArguments is checked again here because it may be null.
    if (getArguments() != null && getArguments().getBoolean("show_divider")) {
      adapter = new DepartmentDoctorListAdapterEs(getActivity(), -1);
    } else {
      adapter = new DepartmentDoctorListAdapterEs(getActivity(), R.drawable.shape_round_10dp_white);
    }
    recyclerView.setAdapter(adapter);
    adapter.replaceData(bean.getData().getData_list());
    adapter.setOnItemClickListener((adapter, view, position) -> {
      if (getActivity() != null &&getActivity().getClass().getName().contains("MainActivity")) {
        UserManager.get().setInComePageName("热门科室");
      }
      long doctor_Id = bean.getData().getData_list().get(position).getId();
      DoctorDetailActivity.toFlutterPage(bean.getData().getData_list().get(position).getDoctor_name(), doctor_Id);
    });
  }
}
