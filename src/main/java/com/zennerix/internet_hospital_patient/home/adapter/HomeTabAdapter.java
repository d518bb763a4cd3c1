/*
 * Feeds a ViewPager with the fragments passed to setFragments and labels each page with the name
 * at the same index in the HomeTabTitleBean given at construction. Both lists must therefore be in
 * the same order, and the title list must be at least as long.
 */
package com.zennerix.internet_hospital_patient.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页/科室的科室Tab：每个科室一页，标题取科室名称
 */
public class HomeTabAdapter extends FragmentPagerAdapter {

    private final HomeTabTitleBean titleBean;
    private List<Fragment> fragments = new ArrayList<>();

    public HomeTabAdapter(FragmentManager fm, HomeTabTitleBean titleBean) {
        // Only the visible page is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titleBean = titleBean;
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is held as passed, not copied; until it is set, the adapter reports zero pages.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleBean.getData().get(position).getName();
    }
}
