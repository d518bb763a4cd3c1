/*
 * Shows a searchable, filterable pharmacist list by hosting a PharmacistListFragment in the
 * fl_container frame and routing user input to the presenter. Search submits, the clear icon, and
 * the filter bar's city and hospital choices each trigger a presenter refresh. The presenter's
 * results and failures come back through the view methods, which pass them straight to the
 * fragment. The fragment in turn asks for another page or a reload through the delegate methods,
 * which go back to the presenter.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistListContract;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistListFragmentContract;
import com.zennerix.internet_hospital_patient.medicineconsult.presenter.PharmacistListPresenter;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

/**
 * 药学师列表界面
 */

public class PharmacistListActivity
        extends MVPActivityImpl<PharmacistListContract.Presenter>
        implements PharmacistListContract.View, DoctorFilterBar.Callback,
                    PharmacistListFragmentContract.DelegateParentView {

    /**
     * These fields are package-private so PharmacistListActivity_ViewBinding, in the same package,
     * can assign them and later null them on unbind.
     */
    EditText edtSearchKey;
    ImageView ivIconDelete;
    DoctorFilterBar doctorFilterBar;
    private PharmacistListFragment pharmacistListFragment;

    @Override
    protected PharmacistListContract.Presenter createPresenter() {
        return new PharmacistListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pharmacist_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("用药咨询");

        doctorFilterBar.setCallback(this);
        // The filter bar is pointed at the same fl_container frame that showDoctorList() adds the
        // list fragment to.
        doctorFilterBar.setContainerId(R.id.fl_container);
        // The fragment is found or created here, so the delegate methods below must not run before
        // initView().
        pharmacistListFragment = (PharmacistListFragment) getSupportFragmentManager()
                .findFragmentByTag(PharmacistListFragment.class.getSimpleName());
        // A null result means no fragment with this tag exists yet. A restored instance is reused,
        // so showDoctorList() only shows it instead of adding a duplicate.
        if (pharmacistListFragment == null) {
            pharmacistListFragment = new PharmacistListFragment();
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
                // The text is trimmed before the check, so input of only spaces, such as "  ",
                // keeps the clear icon hidden.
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
                // Only the keyboard's search action is consumed here. Returning false for any
                // other action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Filters are closed and the list is shown again before the refresh is
                    // requested. The keyword is sent untrimmed, unlike the check that drives the
                    // clear icon.
                    doctorFilterBar.hideAllFilter();
                    showDoctorList();
                    mPresenter.refreshByKeyword(edtSearchKey.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Puts the list on screen at first display, without waiting for a filter choice or a
        // search.
        showDoctorList();
    }


    /**
     * Each presenter-facing view method hands its data or failure to the fragment unchanged.
     * setDoctorList, for example, passes currentPage and totalPages through as given.
     */
    @Override
    public void setLoadMoreFail() {
        pharmacistListFragment.setLoadMoreFail();
    }

    @Override
    public void setRefreshFail() {
        pharmacistListFragment.refreshFail();
    }

    @Override
    public void endRefresh() {
        pharmacistListFragment.endRefresh();
    }

    @Override
    public void setDoctorList(List<ResDoctorListBean.DataBean> data, int currentPage, int totalPages) {
        pharmacistListFragment.setDoctorList(data, currentPage, totalPages);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_icon_delete:
                // Clearing the text also hides the clear icon through the watcher. The refresh
                // then passes null rather than the empty string.
                edtSearchKey.setText("");
                mPresenter.refreshByKeyword(null);
                break;
        }
    }

    private void showDoctorList() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The fragment is added under its simple class name, the same tag initView() looks it up
        // by, so the lookup can find it later. If it is already added, it is only shown again.
        if (!pharmacistListFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_container, pharmacistListFragment,
                    pharmacistListFragment.getClass().getSimpleName());
        } else {
            fragmentTransaction.show(pharmacistListFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onHideFilterBar(Fragment fragment) {
        // Before the list is shown again, a focused EditText loses focus and the soft keyboard is
        // hidden.
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            view.clearFocus();
            ImeUtil.hideSoftKeyboard(getActivity(), view);
        }
        showDoctorList();
    }

    @Override
    public void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean) {
        // The presenter's hospital filter is reset before refreshing by city name. The first area
        // argument is null, and the current search text is passed along.
        mPresenter.resetHospitalFilter();
        mPresenter.refreshByArea(null, cityBean.getName(), edtSearchKey.getText().toString());
    }

    @Override
    public void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean departmentBean) {

    }

    @Override
    public void onHospitalSelect(ResHospitalListBean.DataBean hospitalBean) {
        // Unlike a city choice, no filter is reset here. Only the hospital name and the current
        // search text go to the presenter.
        mPresenter.refreshByHospital(hospitalBean.getName(), edtSearchKey.getText().toString());
    }

    @Override
    public void onSortSelect(SortBean sortBean) {

    }

    @Override
    public void delegateDoctorListLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void delegateDoctorListRefreshCurrent() {
        mPresenter.refresh();
    }
}
