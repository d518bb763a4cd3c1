/*
 * Hosts the chronic-prescription doctor search, made of a search box, a filter bar and a doctor
 * list fragment in R.id.fl_container. The activity sits between a presenter, which loads pages,
 * and DoctorListFragment, which draws them. Filter choices, search actions and the fragment's
 * refresh and load-more requests are forwarded to the presenter, mostly with the current keyword.
 * The View callbacks setDoctorList, setDoctorListLoadMoreFail and setDoctorListRefreshFail pass
 * results straight to the fragment. A stored preference flag sends the user to the guide screen on
 * the first visit.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicIndexContract;
import com.zennerix.internet_hospital_patient.chronicdisease.contract.DoctorListContract;
import com.zennerix.internet_hospital_patient.chronicdisease.presenter.ChronicIndexPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;
import com.evnonor.framework.util.ImeUtil;
import com.evnonor.framework.util.SharedPreUtil;

import java.util.List;

public class ChronicIndexActivity extends MVPActivityImpl<ChronicIndexContract.Presenter> implements ChronicIndexContract.View, DoctorFilterBar.Callback, DoctorListContract.DelegateParentView {
    /**
     * Intent extra; when true, the filter bar is hidden and the presenter is switched to
     * team-service mode.
     */
    public static final String EXTRA_TEAM_SERVICE = "extra_team_service";
    /**
     * Saved-state key that onSaveInstanceState overwrites with null after the default save.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    DoctorFilterBar doctorFilterBar;
    EditText edtSearchKey;
    ImageView ivIconDelete;
    /**
     * A single instance is reused for the activity's life. It is first looked up by its simple
     * class name tag, so a fragment already held by the manager is not added a second time.
     */
    DoctorListFragment mDoctorListFragment;
    boolean isTeamService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is written after the guide is started, so later launches skip this branch.
        if (!SharedPreUtil.getBoolean(this, "is_chronic_guide")) {
            jumToGuidePage();
            finish();
            SharedPreUtil.putBoolean(this, "is_chronic_guide", true);
        }
        super.onCreate(savedInstanceState);
        // Keeps the field's default of false when the extra is absent.
        isTeamService = getIntent().getBooleanExtra(EXTRA_TEAM_SERVICE, isTeamService);
        if (isTeamService) {
            // GONE removes the bar from the layout, so it takes no space.
            doctorFilterBar.setVisibility(View.GONE);
        }
        mPresenter.setIsTeamService(isTeamService);
    }

    @Override
    protected ChronicIndexContract.Presenter createPresenter() {
        return new ChronicIndexPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Replaces whatever the default save stored under FRAGMENTS_TAG with null.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected void initView() {
        super.initView();
        doctorFilterBar.setCallback(this);
        // The filter bar is given the same container id that the doctor list fragment is added to.
        doctorFilterBar.setContainerId(R.id.fl_container);
        mDoctorListFragment = (DoctorListFragment) getSupportFragmentManager()
                .findFragmentByTag(DoctorListFragment.class.getSimpleName());
        if (mDoctorListFragment == null) {
            mDoctorListFragment = new DoctorListFragment();
        }
        edtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon shows only when the trimmed text is non-empty; for example, "  "
                // trims to "" and hides the icon.
                String content = edtSearchKey.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ivIconDelete.setVisibility(View.GONE);
                } else {
                    ivIconDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the IME search action is consumed (returns true); any other action returns false so
        // default handling still runs.
        edtSearchKey.setOnEditorActionListener((view, i, event) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                doctorFilterBar.hideAllFilter();
                showDoctorList();
                // The untrimmed text is sent, unlike the trimmed value used to toggle the delete
                // icon.
                mPresenter.doctorListRefreshByKeyword(edtSearchKey.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * Adds the fragment under its simple class name the first time and only shows it afterwards;
     * the findFragmentByTag call in initView relies on the same tag.
     */
    private void showDoctorList() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!mDoctorListFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_container, mDoctorListFragment, mDoctorListFragment.getClass().getSimpleName());
        } else {
            fragmentTransaction.show(mDoctorListFragment);
        }
        fragmentTransaction.commit();
    }


    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        setTitleText("慢病续方");
        // Puts the list fragment on screen at start-up; the fragment then requests the first page
        // itself.
        showDoctorList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 返回
                onBackPressed();
                break;
            case R.id.iv_icon_delete:
                // 清除搜索内容
                edtSearchKey.setText("");
                // Refreshes with null rather than with the now-empty text.
                mPresenter.doctorListRefreshByKeyword(null);
                break;
            case R.id.iv_tip:
                // 跳转到引导页
                jumToGuidePage();
                break;
        }
    }

    private void jumToGuidePage() {
        Intent intent = new Intent(this, ChronicGuideActivity.class);
        startToActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.chronic_activity_index;
    }

    @Override
    public void onSortSelect(SortBean bean) {

    }


    @Override
    public void delegateDoctorListLoadMore() {
        mPresenter.doctorListLoadMore();
    }

    /**
     * Called by the list fragment with a department id. It closes open filter panels and shows the
     * list again, then refreshes with the current keyword.
     */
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
    public void setDoctorList(List<ResDoctorListBean.DataBean> list, int currentPage, int pageTotal) {
        mDoctorListFragment.setDoctorList(list, currentPage, pageTotal);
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
    public void onHideFilterBar(Fragment fragment) {
        // If an EditText has focus, it is cleared and the soft keyboard hidden before the list is
        // shown again.
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            view.clearFocus();
            ImeUtil.hideSoftKeyboard(getActivity(), view);
        }
        showDoctorList();
    }

    @Override
    public void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean) {
        // A city change first resets the hospital filter, then refreshes by the city's name, with
        // null as the first area argument and the current keyword.
        mPresenter.resetHospitalFilter();
        mPresenter.doctorListRefreshByArea(null, cityBean.getName(), edtSearchKey.getText().toString());
    }

    @Override
    public void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean childrenBean) {
        mPresenter.doctorListRefreshByDepartment(childrenBean.getId(), edtSearchKey.getText().toString());
    }

    @Override
    public void onHospitalSelect(ResHospitalListBean.DataBean dataBean) {
        // Hospitals are passed by name, not by id.
        mPresenter.doctorListRefreshByHospital(dataBean.getName(), edtSearchKey.getText().toString());
    }
}
