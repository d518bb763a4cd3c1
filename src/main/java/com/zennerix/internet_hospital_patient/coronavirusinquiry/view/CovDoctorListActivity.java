/*
 * Shows a search box, a DoctorFilterBar and one CovDoctorListFragment that share the fl_container
 * area, and turns every search, clear and filter choice into a presenter refresh that carries the
 * current search text. Presenter results come back through the View methods, which pass them to
 * the fragment. The fragment asks for refresh and load-more through the DelegateParentView
 * methods, which this activity hands on to the presenter. mDoctorListFragment is set in initView
 * and must exist before showDoctorList or any of the list setters run.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.view;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovDoctorListContract;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.contract.CovDoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.presenter.CovDoctorListPresenter;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

/**
 * 医生列表
 */
public class CovDoctorListActivity extends MVPActivityImpl<CovDoctorListContract.Presenter> implements CovDoctorListContract.View,
        CovDoctorListFragmentContract.DelegateParentView, DoctorFilterBar.Callback {
    /**
     * Key whose saved fragment state is overwritten with null in onSaveInstanceState.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";

    @BindView(R.id.edt_search_key)
    EditText edtSearchKey;
    @BindView(R.id.iv_icon_delete)
    ImageView ivIconDelete;
    @BindView(R.id.filterBar)
    DoctorFilterBar doctorFilterBar;
    /**
     * Found by tag after recreation or created in initView. showDoctorList adds it once and after
     * that only shows it.
     */
    CovDoctorListFragment mDoctorListFragment;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The null entry is put after super has saved its state, so it replaces whatever super
        // wrote under FRAGMENTS_TAG.
        super.onSaveInstanceState(outState);
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected CovDoctorListContract.Presenter createPresenter() {
        return new CovDoctorListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The filter bar reports its selections to this activity and uses the same fl_container
        // that holds the doctor list fragment.
        doctorFilterBar.setCallback(this);
        doctorFilterBar.setContainerId(R.id.fl_container);
        // The tag matches the one showDoctorList uses, because the instance's
        // getClass().getSimpleName() is CovDoctorListFragment's simple name, so an existing
        // fragment is reused rather than a second one being created.
        mDoctorListFragment = (CovDoctorListFragment) getSupportFragmentManager()
                .findFragmentByTag(CovDoctorListFragment.class.getSimpleName());
        if (mDoctorListFragment == null) {
            mDoctorListFragment = new CovDoctorListFragment();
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
                // The text is trimmed, so a key made only of spaces, such as "  ", still hides the
                // delete icon.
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
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Open filters are closed and the list is brought back before the refresh, so
                    // results show in the list rather than behind a filter panel. The keyword is
                    // sent untrimmed; trimming is used only for the icon.
                    doctorFilterBar.hideAllFilter();
                    showDoctorList();

                    mPresenter.doctorListRefreshByKeyword(edtSearchKey.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cov_activity_department_list;
    }

    private void showDoctorList() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The fragment is added with its tag only the first time and only shown after that,
        // because adding an already added fragment throws IllegalStateException.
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
        setTitleText("医生列表");
        // The list is shown as soon as data setup starts, so the fragment can begin its first
        // refresh.
        showDoctorList();
    }


    @OnClick({R.id.iv_back, R.id.iv_icon_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_icon_delete:
                // Clearing the text also hides the delete icon through the text watcher, and the
                // refresh is then run with a null keyword.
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
        // Called from the fragment; it closes the filters, shows the list and refreshes by
        // department together with the current search text.
        doctorFilterBar.hideAllFilter();
        showDoctorList();

        //  设置依科室搜索条件查询医生
        mPresenter.doctorListRefreshByDepartment(departmentId, edtSearchKey.getText().toString());
    }

    @Override
    public void delegateDoctorListRefreshCurrent() {
        // A pull to refresh or retry in the fragment reloads with whatever conditions the
        // presenter currently holds.
        mPresenter.doctorListRefreshCurrent();
    }

    /**
     * 设置医生列表
     */
    @Override
    public void setDoctorList(List<ResDoctorListBean.DataBean> list, int currentPage, int totalPage) {
        // Pages are forwarded as they are; the fragment ignores them once it has no activity.
        mDoctorListFragment.setDoctorList(list, currentPage, totalPage);
    }

    /**
     * 医生列表-加载更多失败
     */
    @Override
    public void setDoctorListLoadMoreFail() {
        mDoctorListFragment.setLoadMoreFail();
    }

    /**
     * 加载医生列表失败,点击重新刷新
     */
    @Override
    public void setDoctorListRefreshFail() {
        mDoctorListFragment.refreshFail();
    }

    /**
     * 加载医生列表,自动刷新
     */
    @Override
    public void autoDoctorListRefresh() {
        mDoctorListFragment.autoRefresh();
    }

    /**
     * 过滤器隐藏
     */
    @Override
    public void onHideFilterBar(Fragment fragment) {
        // The keyboard is hidden only when an EditText has focus, and then the list is shown again
        // in place of the filter.
        View focusView = getCurrentFocus();
        if (focusView != null && focusView instanceof EditText) {
            focusView.clearFocus();
            ImeUtil.hideSoftKeyboard(getActivity(), focusView);
        }
        showDoctorList();
    }

    @Override
    public void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean) {
        //  条件：城市
        mPresenter.resetHospitalFilter();//  重置医院过滤器
        mPresenter.doctorListRefreshByArea(null, cityBean.getName(), edtSearchKey.getText().toString());
    }

    @Override
    public void onSortSelect(SortBean sortBean) {

    }

    @Override
    public void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean departmentBean) {
        //  依科室搜索条件查询医生
        mPresenter.doctorListRefreshByDepartment(departmentBean.getId(), edtSearchKey.getText().toString());
    }

    @Override
    public void onHospitalSelect(ResHospitalListBean.DataBean hospitalBean) {
        // Refreshes by hospital name together with the current search text.
        mPresenter.doctorListRefreshByHospital(hospitalBean.getName(), edtSearchKey.getText().toString());
    }
}
