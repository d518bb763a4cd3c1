/*
 * Hosts a doctor search screen: a keyword box, a filter bar and one doctor-list fragment in
 * R.id.fl_container, with the presenter doing the fetching. Keyword searches, department and city
 * picks from DoctorFilterBar, and the fragment's own refresh or load-more requests all go to the
 * presenter through DelegateParentView. The presenter's results come back through the View methods
 * and are passed straight on to the fragment. The fragment must be created in initView before
 * initData or any callback calls showDoctorList. Team-service mode hides the filter bar and is
 * passed on to the presenter.
 */
package com.zennerix.internet_hospital_patient.eleclinic.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEClinicDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;
import com.zennerix.internet_hospital_patient.eleclinic.contract.DepartmentListContract;
import com.zennerix.internet_hospital_patient.eleclinic.contract.DoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.eleclinic.presenter.DepartmentListPresenter;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

public class DepartmentListActivity extends MVPActivityImpl<DepartmentListContract.Presenter>
        implements DepartmentListContract.View, DoctorListFragmentContract.DelegateParentView, DoctorFilterBar.Callback {

    /**
     * Boolean intent extra that turns on team-service mode; if it is absent, isTeamService keeps
     * its false default.
     */
    public static final String EXTRA_TEAM_SERVICE = "extra_team_service";

    // Bound in DepartmentListActivity_ViewBinding
    EditText edtSearchKey;
    ImageView ivIconDelete;
    DoctorFilterBar doctorFilterBar;
    View filterBarDivider;
    ConstraintLayout ctlSearch;

    /**
     * Single list instance, reused across searches; it is either found again by tag or created in
     * initView.
     */
    DepartmentDoctorListFragment mDoctorListFragment;
    boolean isTeamService = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_department_list;
    }

    @Override
    protected DepartmentListContract.Presenter createPresenter() {
        return new DepartmentListPresenter();
    }

    /**
     * Bundle key that onSaveInstanceState overwrites.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    //防止Fragment重叠
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The put runs after super, so the null replaces anything super stored under FRAGMENTS_TAG
        // instead of being overwritten by it.
        super.onSaveInstanceState(outState);
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected void initView() {
        super.initView();
        doctorFilterBar.setCallback(this);
        doctorFilterBar.setContainerId(R.id.fl_container);
        // Looks for the fragment under the same tag that showDoctorList uses when adding it, so an
        // instance the FragmentManager already holds is reused rather than duplicated.
        mDoctorListFragment = (DepartmentDoctorListFragment) getSupportFragmentManager()
                .findFragmentByTag(DepartmentDoctorListFragment.class.getSimpleName());
        if (mDoctorListFragment == null) {
            mDoctorListFragment = new DepartmentDoctorListFragment();
        }
        edtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only when the trimmed text is non-empty, so a box holding
                // just "  " keeps it hidden.
                if (TextUtils.isEmpty(edtSearchKey.getText().toString().trim())) {
                    ivIconDelete.setVisibility(View.GONE);
                } else {
                    ivIconDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        edtSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets default handling go on. The keyword is sent untrimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doctorFilterBar.hideAllFilter();
                    showDoctorList();
                    mPresenter.doctorListRefreshByKeyword(edtSearchKey.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Reads the extra with the field's current value (false) as the default.
        isTeamService = getIntent().getBooleanExtra(EXTRA_TEAM_SERVICE, isTeamService);
        if (isTeamService) {
            doctorFilterBar.setVisibility(View.GONE);
            filterBarDivider.setVisibility(View.GONE);
            // Adds 15dp below the search bar, converted to pixels, to take the place of the hidden
            // filter bar and divider.
            ctlSearch.setPadding(ctlSearch.getPaddingLeft(), ctlSearch.getPaddingTop(), ctlSearch.getPaddingRight(), ctlSearch.getPaddingBottom() + DeviceUtil.dip2px(this, 15));
        }
        // Runs after the mode is read, so the presenter's later queries know whether the list is
        // for team service.
        mPresenter.setIsTeamService(isTeamService);
    }

    private void showDoctorList() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The first call adds the fragment with its class-name tag, and later calls only show it
        // again. commit() is queued, not run at once.
        if (!mDoctorListFragment.isAdded()) {
            transaction.add(R.id.fl_container, mDoctorListFragment, mDoctorListFragment.getClass().getSimpleName());
        } else {
            transaction.show(mDoctorListFragment);
        }
        transaction.commit();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        setTitleText("e诊室");

        // Puts the list on screen at startup, before any search or filter has been used.
        showDoctorList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_icon_delete:
                // Clearing the text also fires afterTextChanged, which hides this icon. The
                // refresh then drops the keyword by passing null.
                edtSearchKey.setText("");
                mPresenter.doctorListRefreshByKeyword(null);
                break;
        }
    }

    @Override
    public void delegateDoctorListLoadMore() {
        mPresenter.doctorListLoadMore();
    }

    @Override
    public void delegateDoctorListRefresh(Integer departmentId) {
        doctorFilterBar.hideAllFilter();
        showDoctorList();
        mPresenter.doctorListRefreshByDepartment(departmentId, edtSearchKey.getText().toString());
    }

    @Override
    public void delegateDoctorListRefreshCurrent() {
        mPresenter.doctorListRefreshCurrent();
    }

    @Override
    public void setDoctorList(List<ResEClinicDoctorListBean.DataBean> data, int currentPage, int totalPage) {
        mDoctorListFragment.setDoctorList(data, currentPage, totalPage);
    }

    @Override
    public void setDoctorListLoadMoreFail() {
        mDoctorListFragment.setLoadMoreFail();
    }

    @Override
    public void setDoctorListRefreshFail() {
        mDoctorListFragment.refreshFail();
    }

    @Override
    public void autoDoctorListRefresh() {
        mDoctorListFragment.autoRefresh();
    }

    @Override
    public void onHideFilterBar(Fragment childFragment) {
        View focusedView = getCurrentFocus();
        // instanceof is already false for null. Only a focused text box loses focus and closes the
        // soft keyboard before the list is shown again.
        if (focusedView != null && focusedView instanceof EditText) {
            focusedView.clearFocus();
            ImeUtil.hideSoftKeyboard(getActivity(), focusedView);
        }

        showDoctorList();
    }

    @Override
    public void onHospitalSelect(ResHospitalListBean.DataBean hospitalBean) {
    }

    @Override
    public void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean) {
        // Resets the hospital filter before refreshing by city name, with null as the first area
        // argument and the current keyword.
        mPresenter.resetHospitalFilter();
        mPresenter.doctorListRefreshByArea(null, cityBean.getName(), edtSearchKey.getText().toString());
    }

    @Override
    public void onSortSelect(SortBean sortBean) {

    }

    @Override
    public void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean departmentBean) {
        // Unlike delegateDoctorListRefresh, this neither hides the filters nor calls
        // showDoctorList. It only asks the presenter for the department and keyword.
        mPresenter.doctorListRefreshByDepartment(departmentBean.getId(), edtSearchKey.getText().toString());
    }
}
