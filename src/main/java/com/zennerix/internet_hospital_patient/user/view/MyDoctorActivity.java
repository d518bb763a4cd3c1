/*
 * Shows one of three doctor-list fragments in fl_container, chosen by tab. Switching tabs hides
 * the current fragment and shows the chosen one instead of replacing it, so each keeps its views
 * and state. initView adds the tabs and takes over any fragments the fragment manager already
 * holds under their class-name tags. It hides those fragments and then shows the first tab's
 * fragment. showFragment adds fragments with the same class-name tag that restoreFragment later
 * looks up.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.user.contract.DoctorContract;
import com.zennerix.internet_hospital_patient.user.presenter.MyDoctorPresener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorActivity extends MVPActivityImpl<DoctorContract.Presenter> implements DoctorContract.View {
    TabLayout tabLayout;

    private boolean firstInit = true;
    /**
     * The tab order matters: the listener maps position 0 to report, 1 to concern and 2 to
     * consult.
     */
    private final String[] titles = new String[]{"报到医生", "关注医生", "看过的医生"};

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    private Fragment mCurrentFragment;
    private ConcernDoctorFragment mConcernDocotrFragment;
    private ConsultDoctorFragment mConsultDoctorFragment;
    private ReportDoctorFragment mReportDoctorFragment;

    /**
     * These fresh instances are replaced by restoreFragment whenever the fragment manager already
     * holds a fragment with the same class-name tag.
     */
    public MyDoctorActivity() {
        mConcernDocotrFragment = new ConcernDoctorFragment();
        mConsultDoctorFragment = new ConsultDoctorFragment();
        mReportDoctorFragment = new ReportDoctorFragment();
    }

    @Override
    protected DoctorContract.Presenter createPresenter() {
        return new MyDoctorPresener();
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleText("我的医生");

        UserManager.get().setInComePageName("我的医生");
        for (String mTitle : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(mTitle);
            tabLayout.addTab(tab);
        }
        // Restored fragments are hidden together before the first show, so they do not appear
        // stacked in the container.
        FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
        mReportDoctorFragment = restoreFragment(mReportDoctorFragment, restoreTransaction);
        mConcernDocotrFragment = restoreFragment(mConcernDocotrFragment, restoreTransaction);
        mConsultDoctorFragment = restoreFragment(mConsultDoctorFragment, restoreTransaction);
        restoreTransaction.commit();
        // mCurrentFragment is still null here, so nothing is hidden and the report fragment is
        // shown.
        showFragment(mReportDoctorFragment);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    showFragment(mConcernDocotrFragment);
                }else if(tab.getPosition() == 2){
                    showFragment(mConsultDoctorFragment);
                }else if(tab.getPosition() == 0){
                    showFragment(mReportDoctorFragment);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Does nothing when the fragment is already current. Otherwise it hides the current one, then
     * adds the new one with its class-name tag or just shows it if it is already added.
     */
    private void showFragment(Fragment fragment) {
        if (mCurrentFragment != fragment || mCurrentFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }

            mCurrentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_container, fragment, fragment.getClass().getName()).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }

    /**
     * Looks up by the same class-name tag showFragment adds with. A match is hidden in the
     * caller's transaction and returned in place of the fresh instance.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restoreFragment(T fresh, FragmentTransaction transaction) {
        Fragment old = getSupportFragmentManager().findFragmentByTag(fresh.getClass().getName());
        if (old == null) {
            return fresh;
        }
        transaction.hide(old);
        return (T) old;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity__doctor;
    }

    /**
     * Only iv_back is handled; other ids fall through.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
