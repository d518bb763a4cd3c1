/*
 * Shows the free-consultation doctor list screen. It has a search box, a DoctorFilterBar and one
 * FreeConsultDoctorListFragment placed in fl_container. User actions such as searching, clearing
 * the keyword, choosing a department or city, and pulling or paging the list become presenter
 * refresh or load-more calls. Presenter results come back through the View methods, which pass
 * them straight to the fragment, and the fragment asks for data through the DelegateParentView
 * methods, so list requests go fragment → activity → presenter → activity → fragment. initView
 * must assign the fragment field before initData calls showDoctorList.
 */
package com.zennerix.internet_hospital_patient.freeconsult.view;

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

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;
import com.zennerix.internet_hospital_patient.freeconsult.contract.FreeConsultDoctorListContract;
import com.zennerix.internet_hospital_patient.freeconsult.contract.FreeConsultDoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.freeconsult.presenter.FreeConsultDoctorListPresenter;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

public class FreeConsultDoctorListActivity extends MVPActivityImpl<FreeConsultDoctorListContract.Presenter>
        implements FreeConsultDoctorListContract.View, FreeConsultDoctorListFragmentContract.DelegateParentView,
        DoctorFilterBar.Callback {

    /**
     * One fragment instance for the activity's lifetime, found by tag after recreation or created
     * in initView. showDoctorList adds it the first time and only shows it on later calls.
     */
    FreeConsultDoctorListFragment mDoctorListFragment;
    /**
     * Assigned by FreeConsultDoctorListActivity_ViewBinding and set back to null by its unbind, so
     * they are only valid between those two calls.
     */
    EditText edtSearchKey;
    ImageView ivIconDelete;
    DoctorFilterBar doctorFilterBar;

    /**
     * Key whose saved entry onSaveInstanceState overwrites with null.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    protected FreeConsultDoctorListContract.Presenter createPresenter() {
        return new FreeConsultDoctorListPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super must run first so that the null put afterwards replaces whatever it stored under
        // FRAGMENTS_TAG, instead of being overwritten by it.
        super.onSaveInstanceState(outState);
        // 不传递其所有动态创建的Fragment
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cov_activity_department_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The filter bar reports selections back to this activity and shares fl_container with the
        // doctor list fragment.
        doctorFilterBar.setCallback(this);
        doctorFilterBar.setContainerId(R.id.fl_container);
        // Reuses a fragment the FragmentManager still holds under the class-name tag that
        // showDoctorList adds it with; a new one is made only when none is found.
        mDoctorListFragment = (FreeConsultDoctorListFragment) getSupportFragmentManager()
                .findFragmentByTag(FreeConsultDoctorListFragment.class.getSimpleName());
        if (mDoctorListFragment == null) {
            mDoctorListFragment = new FreeConsultDoctorListFragment();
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
                // Trims before checking, so a key made only of spaces still hides the clear icon.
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
                // Only the keyboard's search action starts a query; returning false leaves other
                // actions to default handling. Filters are closed and the list re-shown before the
                // keyword, sent untrimmed, starts a refresh.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doctorFilterBar.hideAllFilter();
                    showDoctorList();
                    mPresenter.doctorListRefreshByKeyword(edtSearchKey.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    private void showDoctorList() {
        // 获取fragmentManager
        FragmentManager manager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = manager.beginTransaction();

        // isAdded decides between add and show, so repeated calls from initData, search, filter
        // close and department refresh add the fragment at most once.
        if (!mDoctorListFragment.isAdded()) {
            // 如果未被添加,则添加
            transaction.add(R.id.fl_container, mDoctorListFragment, mDoctorListFragment.getClass().getSimpleName());
        } else {
            transaction.show(mDoctorListFragment);
        }
        transaction.commit();// 千万不要忘记
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        setTitleText("义诊专区");

        // The first call adds the fragment; its setup then requests the initial page through
        // delegateDoctorListRefreshCurrent.
        showDoctorList();

    }

    /**
     * Reached through the debounced click listeners that the view binding sets on iv_back and
     * iv_icon_delete.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_icon_delete:
                // Clearing the text also hides the delete icon through the TextWatcher; the
                // refresh then passes null rather than the now-empty text.
                edtSearchKey.setText("");
                mPresenter.doctorListRefreshByKeyword(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void delegateDoctorListLoadMore() {
        mPresenter.doctorListLoadMore();
    }

    @Override
    public void delegateDoctorListRefresh(Integer id) {
        // Closes any open filter and re-shows the list, then refreshes by department while keeping
        // the current search text as the keyword.
        doctorFilterBar.hideAllFilter();
        showDoctorList();
        mPresenter.doctorListRefreshByDepartment(id, edtSearchKey.getText().toString());
    }

    @Override
    public void delegateDoctorListRefreshCurrent() {
        mPresenter.doctorListRefreshCurrent();
    }

    @Override
    public void setDoctorList(List<ResDoctorListBean.DataBean> doctorList, int currentPage, int totalPage) {
        // This and the following result methods forward unchanged; the fragment itself drops them
        // once it has no activity.
        mDoctorListFragment.setDoctorList(doctorList, currentPage, totalPage);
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
    public void onHideFilterBar(Fragment fragment) {
        // Drops focus and the soft keyboard only when an EditText holds focus, then puts the list
        // back in the container.
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            view.clearFocus();
            ImeUtil.hideSoftKeyboard(getActivity(), view);
        }
        showDoctorList();
    }

    @Override
    public void onSortSelect(SortBean sortBean) {
    }

    @Override
    public void onHospitalSelect(ResHospitalListBean.DataBean dataBean) {
    }

    @Override
    public void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean childrenBean) {
        // Unlike delegateDoctorListRefresh, this neither closes filters nor calls showDoctorList.
        mPresenter.doctorListRefreshByDepartment(childrenBean.getId(), edtSearchKey.getText().toString());
    }

    @Override
    public void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean) {
        // The hospital filter is reset before the area refresh, whose first argument is null, so
        // only the city name and the current keyword narrow the list.
        mPresenter.resetHospitalFilter();
        mPresenter.doctorListRefreshByArea(null, cityBean.getName(), edtSearchKey.getText().toString());
    }

}
