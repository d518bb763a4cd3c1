package com.zennerix.internet_hospital_patient.common.mvp;

import com.evnonor.framework.mvp.IBasePresenter;

/**
 * A ViewPager page that loads its data (onLazyLoadData) the first time it is shown, not when the
 * pager creates it off screen. A page whose view is destroyed loads again when next shown.
 */
public abstract class ViewPagerLazyLoadFragment<P extends IBasePresenter> extends MVPCompatFragmentImpl<P> {

    private boolean isLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    private void tryLazyLoad() {
        if (!isLoaded && !isHidden() && getView() != null) {
            isLoaded = true;
            onLazyLoadData();
        }
    }

    /** Called once per view, when the page is first visible. */
    protected void onLazyLoadData() {
    }
}
