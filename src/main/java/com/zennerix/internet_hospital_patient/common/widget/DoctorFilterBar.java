/*
 * Filter bar above a doctor list with city, department and sort controls. Tapping city or
 * department shows, hides or adds a reusable list fragment in a host-given container of the
 * hosting FragmentActivity, hiding any other fragment there first. Tapping sort opens a drop-down
 * popup instead. Selections come back through the fragment callbacks this class implements, update
 * the bar labels, and are forwarded to an external Callback. The context is cast to
 * FragmentActivity for every fragment transaction.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SortBean;
import com.zennerix.internet_hospital_patient.onlineconsult.view.CityListFragment;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListFragment;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorSortPopupWindow;
import com.zennerix.internet_hospital_patient.onlineconsult.view.HospitalListFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

public class DoctorFilterBar extends FrameLayout implements
        DepartmentListFragment.DepartmentSelectCallback,
        CityListFragment.CitySelectCallback {
    /**
     * Layout modes, chosen by the first attribute of the DoctorFilterBar styleable or by
     * setShowType; AREA_DEPARTMENT is the default.
     */
    public static int AREA_DEPARTMENT = 1;
    public static int AREA_ONLY = 2;
    public static int DEPARTMENT_ONLY = 3;
    public static int ALL = 4;
    public static int DEPARTMENT_EYE = 5;
    @BindView(R.id.ll_filter_bar)
    LinearLayout llFilterBar;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.rl_sort)
    RelativeLayout rlSort;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_sort)
    TextView tvSort;

    /**
     * Kept for building the sort popup lazily.
     */
    private Context context;
    private DoctorSortPopupWindow sortPopupWindow;
    /**
     * Host listener; cleared on detach, so a re-attached bar needs setCallback again.
     */
    private Callback callback;

    /**
     * Each list fragment is created once per bar and then only shown or hidden, so its state lasts
     * between openings.
     */
    private DepartmentListFragment departmentListFragment;
    private HospitalListFragment hospitalListFragment;
    private CityListFragment cityListFragment;

    /**
     * Container view id for the list fragments: the add target, and the id used to find fragments
     * to hide. It stays -1 until setContainerId is called.
     */
    private int containerId = -1;
    private int showType = AREA_DEPARTMENT;
    /**
     * Last chosen sort index, passed back to the popup so it opens on the previous choice.
     */
    private int sortSelectPosition;

    public DoctorFilterBar(Context context) {
        super(context);
        initView(context, null);
    }

    public DoctorFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DoctorFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public DoctorFilterBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public void setSelectDepartment(boolean selectDepartment) {
        if (departmentListFragment != null) {
            departmentListFragment.setSelectDepartment(selectDepartment);

        }
    }

    /**
     * Inflates the layout into this frame and binds the views. It wires this bar as callback for
     * the city and department lists; the hospital list only receives city names. The mode is
     * applied only when attributes exist, so code-built bars keep the inflated layout until
     * setShowType. Labels start as nationwide and all departments.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_doctor_filter_bar, this, true);
        // Inflating with attachToRoot true returns this bar itself, so the bindings and click
        // handlers land on this object's fields.
        ButterKnife.bind(view);
        departmentListFragment = new DepartmentListFragment();
        hospitalListFragment = new HospitalListFragment();
        cityListFragment = new CityListFragment();
        cityListFragment.setCallback(this);
        departmentListFragment.setCallback(this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoctorFilterBar);
            // Index 0 is the styleable's first declared attribute; the current default is kept if
            // it is unset.
            showType = typedArray.getInt(0, showType);
            typedArray.recycle();
            switchShowType(showType);
        }
        tvCity.setText("全国");
        tvDepartment.setText("全部科室");
    }

    public void setFilterBerVisible(int v) {
        llFilterBar.setVisibility(v);
    }

    /**
     * ALL and the default AREA_DEPARTMENT change nothing; AREA_ONLY only centres the city cell;
     * DEPARTMENT_ONLY hides the city cell; DEPARTMENT_EYE ends with both city and department
     * visible.
     */
    private void switchShowType(int type) {
        if (type == ALL) {

        } else if (type == AREA_ONLY) {
            rlCity.setGravity(Gravity.CENTER);
        } else if (type == DEPARTMENT_ONLY) {
            rlDepartment.setVisibility(VISIBLE);
            rlDepartment.setGravity(Gravity.CENTER);
            rlCity.setVisibility(GONE);
        } else if (type == DEPARTMENT_EYE) {
            rlDepartment.setVisibility(GONE);
            rlCity.setVisibility(VISIBLE);
            rlDepartment.setVisibility(VISIBLE);
        }
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setShowType(int type) {
        this.showType = type;
        switchShowType(type);
    }

    public int getShowType() {
        return this.showType;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        callback = null;
        super.onDetachedFromWindow();
    }

    /**
     * 隐藏所有的过滤条件
     */
    public void hideAllFilter() {
        // Hides only fragments already added, all in one transaction, and clears the tab
        // highlights. Unlike the toggle path it does not call onHideFilterBar.
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (cityListFragment.isAdded()) {
            transaction.hide(cityListFragment);
        }
        if (departmentListFragment.isAdded()) {
            transaction.hide(departmentListFragment);
        }
        if (hospitalListFragment.isAdded()) {
            transaction.hide(hospitalListFragment);
        }
        transaction.commit();
        unSelectAll();
    }

    public void setSelectedDepartment(String targetDeptName, String targetSecondaryDeptName) {
        this.departmentListFragment.setSelectedDepartment(targetDeptName, targetSecondaryDeptName);
    }

    public void setDepartmentText(String title) {
        this.tvDepartment.setText(title);
    }

    public void setCityText(String title) {
        this.tvCity.setText(title);
    }

    /**
     * Clicks the department label, running the same onClick toggle: it opens the list if closed
     * and closes it if open.
     */
    public void openSelectDepartmentFilter() {
        tvDepartment.performClick();
    }

    /**
     * Routes taps to the city list, the department list or the sort popup, then reports the tap to
     * the analytics helper.
     */
    @OnClick({R.id.tv_city, R.id.tv_department, R.id.rl_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                onClickShowFragment(view, cityListFragment);
                break;
            case R.id.tv_department:
                onClickShowFragment(view, departmentListFragment);
                break;
            case R.id.rl_sort:
                onShowSortPopupWindow(view, sortSelectPosition);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Drops focus and keyboard from an EditText, hides every fragment in the container, clears tab
     * highlights, then toggles the target. isHidden still reflects committed state, since this
     * transaction isn't committed yet. So tapping city while department is open hides department
     * and shows city, and tapping an open city list hides it and fires onHideFilterBar.
     */
    private void onClickShowFragment(View v, Fragment target) {
        View focus = ((Activity) getContext()).getCurrentFocus();
        if (focus != null && focus instanceof EditText) {
            focus.clearFocus();
            ImeUtil.hideSoftKeyboard(getContext(), focus);
        }

        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment.getId() == containerId) {
                    transaction.hide(fragment);
                }
            }
        }
        unSelectAll();

        if (target.isAdded()) {
            if (target.isHidden()) {
                transaction.show(target);
                v.setSelected(true);
                transaction.commit();
            } else {
                transaction.hide(target);
                transaction.commit();
                if (callback != null)
                    callback.onHideFilterBar(target);
            }
        } else {
            // Adds on first use, tagged with the fragment's simple class name; later taps only
            // show or hide it.
            transaction.add(containerId, target, target.getClass().getSimpleName());
            v.setSelected(true);
            transaction.commit();
        }
    }

    /**
     * Builds the popup once and re-sets its callback each time. A choice stores the index, updates
     * the sort label and notifies the host.
     */
    private void onShowSortPopupWindow(View v, int selectPosition) {
        if (sortPopupWindow == null)
            sortPopupWindow = new DoctorSortPopupWindow(context);
        sortPopupWindow.setSelectPosition(selectPosition);
        sortPopupWindow.setCallback((sortBean, pos) -> {
            sortSelectPosition = pos;
            tvSort.setText(sortBean.getSortName());
            if (callback != null)
                callback.onSortSelect(sortBean);
        });
        sortPopupWindow.showAsDropDown(v);
    }

    /**
     * Only city and department are highlighted while their lists are open; the sort label is left
     * alone.
     */
    private void unSelectAll() {
        tvCity.setSelected(false);
        tvDepartment.setSelected(false);
    }

    /**
     * Closes the city list, shows the chosen name and passes it to the hospital list. The host
     * then gets onHideFilterBar, followed by onCitySelect.
     */
    @Override
    public void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean) {
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(cityListFragment);
        transaction.commit();

        tvCity.setSelected(false);
        tvCity.setText(cityBean.getName());
        hospitalListFragment.setCityName(cityBean.getName());

        if (callback != null) {
            callback.onHideFilterBar(cityListFragment);
            callback.onCitySelect(cityBean);
        }
    }

    @Override
    public void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean departmentBean) {
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(departmentListFragment);
        transaction.commit();

        tvDepartment.setSelected(false);
        // A null bean or an id of 0 means all departments and shows that default label; the bean
        // goes to the host unchanged, null included.
        tvDepartment.setText(departmentBean == null || departmentBean.getId() == 0 ? "全部科室" : departmentBean.getName());
        if (callback != null) {
            callback.onHideFilterBar(departmentListFragment);
            callback.onDepartmentSelect(departmentBean);
        }
    }

    /**
     * Implemented by the host screen. onHideFilterBar fires when a list closes through a selection
     * or a second tap on its tab.
     */
    public interface Callback {

        void onHideFilterBar(Fragment targetFragment);

        void onSortSelect(SortBean sortBean);

        void onCitySelect(ResCityListBean.DataBean.ChildrenBeanX cityBean);

        void onDepartmentSelect(ResDepartmentListBean.DataBean.ChildrenBean departmentBean);

        void onHospitalSelect(ResHospitalListBean.DataBean data);
    }

}
