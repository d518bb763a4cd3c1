/*
 * Shows departments as two linked lists: top-level categories in one and the children of the
 * selected category in the other. The presenter is asked to load data when the view is built and
 * again each time the fragment is shown, and it hands the result to setDepartmentList. That method
 * picks the first selection from names given earlier through setSelectedDepartment. Clicking a
 * category swaps the child list; clicking a child records the category as really chosen and
 * reports the child through DepartmentSelectCallback.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.DepartmentCategoryAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.DepartmentNameAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DepartmentListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.DepartmentListFragmentPresenter;

import java.util.List;

/**
 * 科室列表
 */
public class DepartmentListFragment
        extends MVPCompatFragmentImpl<DepartmentListFragmentContract.Presenter>
        implements DepartmentListFragmentContract.View, BaseQuickAdapter.OnItemClickListener {

    RecyclerView rvDepartmentCategory;
    RecyclerView rvDepartment;

    private DepartmentCategoryAdapter secondaryCategoryAdapter;
    private DepartmentNameAdapter secondaryNameAdapter;

    /**
     * Listener supplied by the host for child picks; it is cleared in onDetach, and onItemClick
     * skips it while it is null.
     */
    private DepartmentSelectCallback mCallback;

    /**
     * These preset names are read only by setDepartmentList, so they take effect only if set
     * before the data arrives.
     */
    private String selectedCategoryName;
    private String selectedCategorySecondaryName;

    /**
     * When true, the extra 全部 entry is not added to the first category.
     */
    private boolean isSelectDepartment;

    public void setSelectDepartment(boolean selectDepartment) {
        isSelectDepartment = selectDepartment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_department_list;
    }

    @Override
    protected DepartmentListFragmentContract.Presenter createPresenter() {
        return new DepartmentListFragmentPresenter();
    }

    @Override
    protected void initView() {
        // Both lists share one click listener, this fragment, which tells them apart by adapter.
        // Loading is requested after the adapters are attached.
        super.initView();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvDepartment.setLayoutManager(llm);
        rvDepartment.setHasFixedSize(true);

        llm = new LinearLayoutManager(getActivity());
        rvDepartmentCategory.setLayoutManager(llm);
        rvDepartmentCategory.setHasFixedSize(true);

        secondaryCategoryAdapter = new DepartmentCategoryAdapter();
        secondaryCategoryAdapter.setOnItemClickListener(this);

        secondaryNameAdapter = new DepartmentNameAdapter();
        secondaryNameAdapter.setOnItemClickListener(this);

        rvDepartment.setAdapter(secondaryNameAdapter);
        rvDepartmentCategory.setAdapter(secondaryCategoryAdapter);
        mPresenter.checkLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            mPresenter.checkLoadData();
        } else {
            // Both adapters are restored only when the name adapter's really-selected index
            // differs from its shown one.
            if(secondaryNameAdapter.getReallySelectedIndex() != secondaryNameAdapter.getSelectedItemIndex()) {
                secondaryCategoryAdapter.restoreSelectedIndex();
                secondaryNameAdapter.restoreSelectedIndex();
            }
        }
    }

    @Override
    public void onDetach() {
        mCallback = null;
        super.onDetach();
    }

    @Override
    public void setDepartmentList(List<ResDepartmentListBean.DataBean> result) {
        // Really-selected indexes start at 0 for each new list.
        secondaryCategoryAdapter.setReallyItemIndex(0);
        secondaryNameAdapter.setReallySelectedIndex(0);
        int firstIndex = -1;
        int secondIndex = -1;
        //按预设的一级、二级科室名称查找对应下标
        if(!TextUtils.isEmpty(selectedCategoryName) && result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                ResDepartmentListBean.DataBean departmentBean = result.get(i);
                if (departmentBean.getName().equals(selectedCategoryName)) {
                    firstIndex = i;
                    if (!TextUtils.isEmpty(selectedCategorySecondaryName)) {
                        for (int j = 0; j < departmentBean.getChildren().size(); j++) {
                            ResDepartmentListBean.DataBean.ChildrenBean secondaryBean = departmentBean.getChildren().get(j);
                            if (secondaryBean.getName().equals(selectedCategorySecondaryName)) {
                                secondIndex = j;
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            if (firstIndex < 0) firstIndex = 0;
        }
        if(firstIndex == -1) {
            firstIndex = 0;
        }
        secondaryCategoryAdapter.replaceData(result);
        secondaryCategoryAdapter.setSelectedItemIndex(firstIndex);
        if(result.size() > 0) {
            ResDepartmentListBean.DataBean firstBean = result.get(0);
            // When the first category is 全部科室 and this is not picking mode, a child 全部 with id 0
            // is inserted at the head of its children. This shifts each child of that category by
            // one, so a preset child found there is moved up too, for example from 2 to 3.
            if (firstBean.getName().equals("全部科室") && !isSelectDepartment) {
                ResDepartmentListBean.DataBean.ChildrenBean all=new ResDepartmentListBean.DataBean.ChildrenBean();
                all.setName("全部");
                all.setId(0);
                firstBean.getChildren().add(0,all);
                if (firstIndex == 0 && secondIndex != -1) secondIndex++;
            }
            // The child list shows the selected category's children; for an empty result it is not
            // replaced and keeps the old children.
            secondaryNameAdapter.replaceData(result.get(firstIndex).getChildren());
        }
        // A preset child is selected by simulating a click, which also reports it to the callback;
        // onItemClick does not use the null view.
        if(secondIndex != -1) {
            onItemClick(secondaryNameAdapter,null,secondIndex);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter == secondaryCategoryAdapter) {
            secondaryCategoryAdapter.setSelectedItemIndex(position);
            secondaryNameAdapter.replaceData(secondaryCategoryAdapter.getData().get(position).getChildren());
            // Setting -1 clears the child selection, since the previous index belonged to another
            // category.
            secondaryNameAdapter.setSelectedItemIndex(-1);

        } else if (adapter == secondaryNameAdapter) {
            secondaryNameAdapter.setSelectedItemIndex(position);
            // The category adapter's really index is updated only when a child is picked, not when
            // a category is merely browsed.
            secondaryCategoryAdapter.setReallyItemIndex(secondaryCategoryAdapter.getSelectedItemIndex());
            if(mCallback != null) mCallback.onDepartmentSelect((ResDepartmentListBean.DataBean.ChildrenBean) secondaryNameAdapter.getData().get(position));
        }
    }

    public void setCallback(DepartmentSelectCallback callback) {
        mCallback = callback;
    }

    public void setSelectedDepartment(String categoryName, String categorySecondaryName) {
        selectedCategoryName = categoryName;
        selectedCategorySecondaryName = categorySecondaryName;
    }

    public interface DepartmentSelectCallback {
        void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean childrenBean);
    }
}
