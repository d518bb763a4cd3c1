/*
 * Hosts a doctor list screen with a search bar and a DoctorFilterBar, and also works as a
 * department picker when launched for selection. Intent extras read in initView and initData set
 * the presenter flags, the title and the first load. The presenter's results come back through the
 * contract's set methods and go to a single DepartmentDoctorListFragment, whose refresh and
 * load-more requests are routed back to the presenter through the delegate methods. Filter bar
 * callbacks and returns from the search page each trigger a presenter refresh that uses the text
 * in tvSearch as the keyword.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.zennerix.internet_hospital_patient.common.widget.DoctorFilterBar;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DepartmentListContract;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.DepartmentListPresenter;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DepartmentListActivity extends MVPActivityImpl<DepartmentListPresenter> implements
        DepartmentListContract.View,
        DoctorListFragmentContract.DelegateParentView,
         DoctorFilterBar.Callback {
    public static final String ACTIVE_TYPE = "active_type";
    /**
     * Static, so the value from the last instance's initView is shared by every instance and read
     * through getActiveType.
     */
    private static int mActiveType = 1;//mActiveType = 2 则为眼科医生；mActiveType = 1 则不为眼科医生
    /**
     * Views assigned from the layout by DepartmentListActivity_ViewBinding; they are null again
     * after its unbind.
     */
    RelativeLayout rlSearch;
    TextView tvSearch;
    ImageView ivIconDelete;
    DoctorFilterBar doctorFilterBar;
    View filterBarDivider;
    ViewGroup rootView;
    ConstraintLayout ctlSearch;
    private DepartmentDoctorListFragment mDoctorListFragment;
    public static final String HAS_NUM = "has_num";
    /**
     * Also static and read through getHasNum; it defaults to true when the launching intent omits
     * HAS_NUM.
     */
    private static boolean has_num;//true为有号的，false为无号状态

    /**
     * 搜索页面查询关键字
     */
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";

    /**
     * Holds one of the SHOW_TYPE_* values; a missing extra reads as 0, which falls through to the
     * quick-consult or online-consult title.
     */
    public static final String EXTRA_SHOW_TYPE = "extra_show_type";
    public static final String EXTRA_TARGET_DEPARTMENT_NAME = "extra_target_department_name";
    public static final String EXTRA_TARGET_SECONDARY_DEPARTMENT_NAME = "extra_target_secondary_department_name";
    //是否是团队服务
    public static final String EXTRA_TEAM_SERVICE = "extra_team_service";
    //是否是快速问诊
    public static final String EXTRA_QUICK_CONSULT = "extra_quick_consult";
    //是否是义诊
    public static final String EXTRA_IS_SALE = "extra_is_sale";
    public static final String EXTRA_FREE_CLINIC = "extra_free_clinic";
    //是否用于科室选择，若用于科室选择，则需要将返回结果传递
    public static final String EXTRA_FOR_SELECT_DEPARTMENT = "extra_for_select_department";

    /**
     * 显示或隐藏部分视图
     */
    public static final int SHOW_TYPE_ONLINE_CONSULT = 1;//在线问诊
    public static final int SHOW_TYPE_DEPARTMENT = 2;//科室列表

    public static final int SHOW_TYPE_EYE_DEPARTMENT = 5;//眼科科室


    /**
     * Key under which onSaveInstanceState stores null in place of the saved fragment state.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    //不保存 Fragment 状态，重建时不恢复 Fragment
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Runs before the put, so the null replaces any value super stored under this key.
        super.onSaveInstanceState(outState);
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    /**
     * The list fragment restored by tag after recreation, else a fresh, not-yet-added one.
     */
    private DepartmentDoctorListFragment findOrCreateDoctorListFragment() {
        // Looks up by the class's simple name, which is the same tag showDoctorList uses when
        // adding the fragment.
        DepartmentDoctorListFragment fragment = (DepartmentDoctorListFragment) getSupportFragmentManager()
                .findFragmentByTag(DepartmentDoctorListFragment.class.getSimpleName());
        return fragment != null ? fragment : DepartmentDoctorListFragment.newInstance(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_department_list;
    }
    @Override
    protected DepartmentListPresenter createPresenter() {
        return new DepartmentListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        doctorFilterBar.setCallback(this);
        doctorFilterBar.setContainerId(R.id.fl_container);
        // The field values (false) serve as defaults when the extras are missing.
        isTeamService=getIntent().getBooleanExtra(EXTRA_TEAM_SERVICE, isTeamService);
        isQuickService=getIntent().getBooleanExtra(EXTRA_QUICK_CONSULT, isQuickService);
        isSale=getIntent().getBooleanExtra(EXTRA_IS_SALE, false);
        // Team and quick consultations hide the filter bar and its divider, and the search area
        // gets 15dp of extra bottom padding in their place.
        if (isTeamService||isQuickService){
            doctorFilterBar.setVisibility(View.GONE);
            filterBarDivider.setVisibility(View.GONE);
            ctlSearch.setPadding(ctlSearch.getPaddingLeft(),
                    ctlSearch.getPaddingTop(),
                    ctlSearch.getPaddingRight(),
                    ctlSearch.getPaddingBottom()+DeviceUtil.dip2px(this,15.0F));
        }
        mActiveType = getIntent().getIntExtra(ACTIVE_TYPE, 1);//获取模式参数
        has_num=getIntent().getBooleanExtra(HAS_NUM,true);
        // Found by tag after recreation, else created but not added; showDoctorList adds it on
        // first use.
        mDoctorListFragment = findOrCreateDoctorListFragment();
        // Only ACTIVE_TYPE 2 sets the eye-doctor flag on the presenter; any other value, including
        // the default 1, clears it.
        mPresenter.setIsEyeDoctor(mActiveType==2);
        mPresenter.setIsTeamService(isTeamService);
        mPresenter.setIsQuickConsult(isQuickService);
        mPresenter.setIsFreeClinic(isSale);

    }

    /**
     * Returns the value set by the most recent initView of any instance, or 1 if none has run.
     */
    public static int getActiveType() {
        return mActiveType;
    }
    public static boolean getHasNum(){
        return has_num;
    }

    /**
     * Makes the search area visible and puts the list fragment in fl_container. On the first call
     * it is added with its class-name tag; on later calls it is only shown. The transaction is
     * committed, so the change applies asynchronously.
     */
    private void showDoctorList() {
        ctlSearch.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(!mDoctorListFragment.isAdded()) {
            //如果fragment还没有被add,就添加并提交
            ft.add(R.id.fl_container, mDoctorListFragment,mDoctorListFragment.getClass().getSimpleName());
        } else {
            ft.show(mDoctorListFragment);
        }
        ft.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent that carries a search key changes anything. The keyword replaces the
        // search text, resets the filters and reloads; onHideFilterBar then hides the keyboard and
        // shows the list.
        String search = intent.getStringExtra(EXTRA_SEARCH_KEY);
        if (search != null) {
            tvSearch.setText(search);
            revertSearch(search);
            //退回搜索页时
            onHideFilterBar(mDoctorListFragment);
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        int showType = intent.getIntExtra(EXTRA_SHOW_TYPE, 0);
        doctorFilterBar.setShowType(showType);
        String defaultDepartment = intent.getStringExtra(EXTRA_TARGET_DEPARTMENT_NAME);
        String defaultSecondaryDepartment = intent.getStringExtra(EXTRA_TARGET_SECONDARY_DEPARTMENT_NAME);
        String search = getIntent().getStringExtra(EXTRA_SEARCH_KEY);
        mIsSelectDepartment = intent.getBooleanExtra(EXTRA_FOR_SELECT_DEPARTMENT, false);
        // The title is chosen in this order: department picking, then SHOW_TYPE_DEPARTMENT, then
        // SHOW_TYPE_EYE_DEPARTMENT, then quick consult, and otherwise online consult. Picking mode
        // also hides the search row and the filter row and puts the filter bar into selecting
        // mode.
        if (mIsSelectDepartment) {
            setTitleText("选择科室");
            rlSearch.setVisibility(View.GONE);
            doctorFilterBar.setFilterBerVisible(View.GONE);
            doctorFilterBar.setSelectDepartment(true);
        } else if (showType == SHOW_TYPE_DEPARTMENT) {
            setTitleText("科室");
        } else if (showType == SHOW_TYPE_EYE_DEPARTMENT) {
            // The title is the target department name followed by 医生.
            setTitleText(defaultDepartment+"医生");
        } else if(isQuickService){
            setTitleText("快速问诊");
        }else {
            setTitleText("在线问诊");
            // Replaces the fragment from initView with the restored one or a fresh, not-yet-added
            // instance.
            mDoctorListFragment = findOrCreateDoctorListFragment();
        }
        // Runs after the branch above, so whichever fragment ends up in the field receives the
        // mode.
        mDoctorListFragment.setActiveType(mActiveType);

        // For the first load, a search key starts a keyword search. With no target department, the
        // presenter refreshes its current query. Otherwise the filter bar preselects the target
        // and opens its department filter, and the list is shown only once onHideFilterBar runs.
        if (search != null) {
        	tvSearch.setText(search);
        	revertSearch(search);
            showDoctorList();
        } else if (TextUtils.isEmpty(defaultDepartment)) {
            mPresenter.doctorListRefreshCurrent();
            showDoctorList();
        } else {
            doctorFilterBar.setSelectedDepartment(defaultDepartment, defaultSecondaryDepartment);
            doctorFilterBar.openSelectDepartmentFilter();
        }
    }

    /**
     * True when the activity is launched with EXTRA_FOR_SELECT_DEPARTMENT; onDepartmentSelect then
     * returns the choice as a result instead of refreshing the list.
     */
    boolean mIsSelectDepartment;
    boolean isTeamService = false;
    boolean isQuickService = false;
    boolean isSale = false;

    boolean isClickSearchBar;

    /**
     * Click handler wired by the view binding for the back image, the search text and the delete
     * icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_search_key:
                isClickSearchBar = true;
                Intent intent = new Intent(this, DoctorSearchActivity.class);
                // The current keyword is passed on as "searchKey" only when it is non-empty.
                if(!TextUtils.isEmpty(tvSearch.getText().toString())){
                    intent.putExtra("searchKey", tvSearch.getText().toString());
                }
                startActivity(intent);
                break;
            case R.id.iv_icon_delete:
                // Clearing the search posts a CommonEvent with code 10086 to EventBus subscribers
                // and closes this screen instead of reloading it.
                tvSearch.setText("");
                EventBus.getDefault().post(new CommonEvent(10086));
                finish();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void delegateDoctorListLoadMore() {
        mPresenter.doctorListLoadMore();
    }

    @Override
    public void delegateDoctorListRefresh(Integer departmentId) {
        // Closes any open filter panel before refreshing by department with the current search
        // text.
        doctorFilterBar.hideAllFilter();
        mPresenter.doctorListRefreshByDepartment(departmentId, tvSearch.getText().toString());
    }

    @Override
    public void delegateDoctorListRefreshCurrent() {
        mPresenter.doctorListRefreshCurrent();
    }

    @Override
    public void setDoctorList(boolean hasResult, boolean showSuggestList, List<ResDoctorListBeanEs.DataBean.DataListBean> list, int currentPage, int totalPage) {
        // Presenter results are forwarded unchanged to the list fragment.
        mDoctorListFragment.setDoctorList(hasResult, showSuggestList, list, currentPage, totalPage);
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
    public void onHideFilterBar(Fragment selfFragment) {
        // If an EditText holds focus, the focus is cleared and the soft keyboard hidden before the
        // list is shown.
        View view = getCurrentFocus();
        if(null != view&&view instanceof EditText ){
            view.clearFocus();
            ImeUtil.hideSoftKeyboard(getActivity(),view);
        }
        showDoctorList();
    }

    @Override
    public void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean) {
        // The hospital filter is reset before the refresh by city name; null is passed as the
        // first area argument.
        mPresenter.resetHospitalFilter();
        mPresenter.doctorListRefreshByArea(null, cityBean.getName(), tvSearch.getText().toString());
    }

    @Override
    public void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean departmentBean) {
        // In picking mode, the department's id and name go back under extra_doctor_id and
        // extra_doctor_name with RESULT_OK, and the screen closes.
        if (mIsSelectDepartment) {
            Intent intent = new Intent();
            intent.putExtra("extra_doctor_id", departmentBean.getId());
            intent.putExtra("extra_doctor_name", departmentBean.getName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            mPresenter.doctorListRefreshByDepartment(departmentBean.getId(), tvSearch.getText().toString());
        }
    }

    @Override
    public void onHospitalSelect(ResHospitalListBean.DataBean hospitalBean) {
        mPresenter.doctorListRefreshByHospital(hospitalBean.getName(), tvSearch.getText().toString());
    }

    @Override
    public void onSortSelect(SortBean sort) {
        mPresenter.doctorListRefreshBySort(sort.getSortValue(), tvSearch.getText().toString());
    }
    /**
     * Returns the filter labels and presenter filters to their defaults: city 全国, no sort, no
     * eye-doctor flag even when ACTIVE_TYPE was 2, no free-clinic flag and no department. It also
     * shows the delete icon, then starts a keyword search. The resets come before the keyword
     * refresh, so the search runs against the cleared filters.
     */
    private void revertSearch(String search){
    	doctorFilterBar.setDepartmentText("全部科室");
    	doctorFilterBar.setCityText("全国");
        ivIconDelete.setVisibility(View.VISIBLE);
    	mPresenter.setCityName("全国");
    	mPresenter.setSortBy(null);
    	mPresenter.setIsEyeDoctor(false);
    	mPresenter.setIsFreeClinic(false);
    	mPresenter.setDoctorListCurrentDepartmentId(null);
    	mPresenter.doctorListRefreshByKeyword(search);
    }
}
