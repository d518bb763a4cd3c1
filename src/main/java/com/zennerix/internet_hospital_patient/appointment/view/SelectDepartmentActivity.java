/*
 * Lets the user pick a department in two levels: a category list and the departments of the
 * selected category, both filled once the presenter calls setDepartmentList. One item-click
 * handler serves both adapters and tells them apart by identity. A category tap swaps the
 * department list, and a department tap opens ScheduleDoctorListActivity with that department's
 * name and id. When a child screen returns RESULT_OK, this screen closes as well.
 */
package com.zennerix.internet_hospital_patient.appointment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.appointment.contract.SelectDepartmentContract;
import com.zennerix.internet_hospital_patient.appointment.presenter.SelectDepartmentPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.DepartmentCategoryAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.DepartmentNameAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectDepartmentActivity extends MVPActivityImpl<SelectDepartmentContract.Presenter>
        implements SelectDepartmentContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * These are assigned by SelectDepartmentActivity_ViewBinding.
     */
    TextView tvTitle;
    RecyclerView rvDepartmentCategory;
    RecyclerView rvDepartment;

    private DepartmentNameAdapter secondaryNameAdapter;
    private DepartmentCategoryAdapter secondaryCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("选择科室");

        rvDepartment.setLayoutManager(new LinearLayoutManager(this));
        rvDepartment.setHasFixedSize(true);

        rvDepartmentCategory.setLayoutManager(new LinearLayoutManager(this));
        rvDepartmentCategory.setHasFixedSize(true);

        secondaryCategoryAdapter = new DepartmentCategoryAdapter();
        // The activity listens to both adapters; onItemClick compares the adapter reference to
        // decide which list was tapped.
        secondaryCategoryAdapter.setOnItemClickListener(this);

        secondaryNameAdapter = new DepartmentNameAdapter();
        secondaryNameAdapter.setOnItemClickListener(this);

        rvDepartment.setAdapter(secondaryNameAdapter);
        rvDepartmentCategory.setAdapter(secondaryCategoryAdapter);

        // The adapters are attached before this call, so data that comes back through
        // setDepartmentList has adapters to fill.
        mPresenter.checkLoadData();
    }

    @Override
    protected SelectDepartmentContract.Presenter createPresenter() {
        return new SelectDepartmentPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning RESULT_OK closes this screen too, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_department;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == secondaryCategoryAdapter) {
            // Choosing a category replaces the department list with its children. The department
            // highlight is then reset to -1, so no row from the previous category stays marked.
            secondaryCategoryAdapter.setSelectedItemIndex(position);

            List<ResDepartmentListBean.DataBean.ChildrenBean> children = secondaryCategoryAdapter.getData().get(position).getChildren();
            secondaryNameAdapter.replaceData(children);
            secondaryNameAdapter.setSelectedItemIndex(-1);
        } else if (adapter == secondaryNameAdapter) {
            secondaryNameAdapter.setSelectedItemIndex(position);

            // The selected category is passed to setReallyItemIndex only when a department inside
            // it is actually chosen.
            secondaryCategoryAdapter.setReallyItemIndex(secondaryCategoryAdapter.getSelectedItemIndex());

            ResDepartmentListBean.DataBean.ChildrenBean department = secondaryNameAdapter.getData().get(position);
            String departmentName = department.getName();
            int departmentId = department.getId();

            Intent intent = new Intent(this, ScheduleDoctorListActivity.class);
            // Id 0 is the "全部" entry added in setDepartmentList. For it, the next screen's title
            // becomes "全部科室" instead of the entry name.
            intent.putExtra(ScheduleDoctorListActivity.EXTRA_DEPARTMENT_NAME, departmentId == 0 ? "全部科室" : departmentName);
            intent.putExtra(ScheduleDoctorListActivity.EXTRA_DEPARTMENT_ID, departmentId);
            // Request code 200 is not checked in onActivityResult.
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void setDepartmentList(List<ResDepartmentListBean.DataBean> departmentList) {
        secondaryCategoryAdapter.replaceData(departmentList);
        // The first category is selected after every load, which matches the children shown in the
        // department list below.
        secondaryCategoryAdapter.setSelectedItemIndex(0);

        // An empty list leaves the department adapter with its previous contents.
        if (departmentList.size() > 0) {
            ResDepartmentListBean.DataBean dataBean = departmentList.get(0);
            // When the first category is named "全部科室", a child named "全部" with id 0 is inserted at
            // the front of that category's own children list. For example, children [A, B] become
            // [全部, A, B], and tapping 全部 passes id 0 to the next screen.
            if (dataBean.getName().equals("全部科室")) {
                ResDepartmentListBean.DataBean.ChildrenBean all = new ResDepartmentListBean.DataBean.ChildrenBean();
                all.setName("全部");
                all.setId(0);
                dataBean.getChildren().add(0, all);
            }
            secondaryNameAdapter.replaceData(departmentList.get(0).getChildren());
        }
    }
}
