/*
 * Shows a department tab bar over a pager whose pages are HomeTableFragment instances. The search
 * type passed to newInstance comes back through the fragment arguments in onCreateView, which asks
 * the home service for that type's tab titles. On success with a non-empty list, showTabTitle
 * builds at most five pages and attaches them to the pager and the SlidingTabLayout. The remaining
 * overrides only pass lifecycle and visibility events on to the Sensors analytics helper.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.widget.WrapContentHeightViewPager;
import com.zennerix.internet_hospital_patient.home.adapter.HomeTabAdapter;
import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.evnonor.framework.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室导航
 */

public class DepartmentTabFragment extends Fragment {

    private int searchType;
    private SlidingTabLayout tabLayout;
    private WrapContentHeightViewPager customViewPager;
    private MvpModel mModel;
    private View rootView;
    /**
     * RX相关
     */
    private CompositeDisposable mSubscriptions;
    /**
     * Holds only the most recent subscription; onDestroy removes just this one from
     * mSubscriptions.
     */
    private Disposable disposable;

    /**
     * The type is kept in the fragment arguments, which onCreateView reads back, so this factory
     * is the expected way to create the fragment.
     */
    public static DepartmentTabFragment newInstance(int type) {
        DepartmentTabFragment fragment = new DepartmentTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void addSubscription(Disposable subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeDisposable();
        }
        disposable = subscription;
        mSubscriptions.add(subscription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_department_tab, container, false);
        tabLayout = rootView.findViewById(R.id.tab_layout_department);
        customViewPager = rootView.findViewById(R.id.custom_view_pager);
        mModel = new MvpModel();
        // getArguments() must be non-null here, which newInstance guarantees.
        searchType = getArguments().getInt("type");
        getTabTitleList(searchType);
        return rootView;
    }


    private void showTabTitle(HomeTabTitleBean resp) {
        // At most five tabs are built; for example, eight departments still give five pages.
        int s = Math.min(resp.getData().size(), 5);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < s; i++) {
            int id = resp.getData().get(i).getId();
            if (searchType == 2) {
                // For search type 2 the id passed to each page is scaled by one million, so
                // department 12 becomes 12000000; other types pass the id unchanged.
                id = id * 1000000;
            }
            fragments.add(HomeTableFragment.newInstance(i, id, searchType, resp.getData().get(i).getName(), false));
            // The adapter is rebuilt and reattached on every pass with the pages built so far, so
            // the adapter set on the last pass holds all s pages.
            HomeTabAdapter tabAdapter = new HomeTabAdapter(getChildFragmentManager(), resp);
            tabAdapter.setFragments(fragments);
            customViewPager.setAdapter(tabAdapter);
            // Keeps two pages on each side of the current one alive instead of recreating them on
            // every swipe.
            customViewPager.setOffscreenPageLimit(2);
            tabLayout.setViewPager(customViewPager);
        }

    }

    private void getTabTitleList(int type) {
        addSubscription(mModel.getHomeService().getHomeTabTitle(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<HomeTabTitleBean>() {
                    // Failures are ignored, so the tab bar and pager stay empty with no message.
                    @Override
                    protected void onFailure(int errCode, String desc) {

                    }

                    @Override
                    protected void onSuccess(HomeTabTitleBean result, int status, String desc) {
                        // An empty or missing list shows a toast and no tabs are built.
                        if (result.getData() != null && result.getData().size() > 0) {
                            showTabTitle(result);
                        } else {
                            ToastUtil.showToast(getActivity(), "科室列表为空");
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            // CompositeDisposable.remove disposes the removed subscription, which stops a pending
            // request from calling back into this destroyed fragment.
            mSubscriptions.remove(disposable);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards hide and show changes to the analytics helper; the resume, pause, view-created
        // and visibility overrides below do the same for their events.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
