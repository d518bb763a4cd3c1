/*
 * Defers a fragment's data loading until it is shown, and signals when it stops being shown. Four
 * sources report visibility: the user-visible hint, resume, pause and hidden changes. Each goes
 * through onUserVisibleHintChange, which uses the isVisible flag so onLazyLoadData or
 * onLazyStopLoadData fires only on a real change. Subclasses override lazyInitView and the two
 * load hooks.
 */
package com.zennerix.internet_hospital_patient.common.mvp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnonor.framework.mvp.IBasePresenter;

public abstract class LazyLoadFragment<P extends IBasePresenter> extends MVPCompatFragmentImpl<P> {
    private String TAG = getClass().getSimpleName();
    private View rootView;
    private boolean isViewCreated = false;
    private boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // The inflated root is kept after the view is destroyed, so a recreated view reuses the
        // same root, and lazyInitView runs again on it with each onCreateView.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        isViewCreated = true;
        lazyInitView(rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored, and onResume picks up the visible
        // case later. Example: a hint of false before creation, then true after it, takes this
        // branch and loads once.
        if(isViewCreated){
            if(isVisibleToUser && !isVisible){
                onUserVisibleHintChange(true);
            }else if(!isVisibleToUser && isVisible){
                onUserVisibleHintChange(false);
            }
        }
    }

    private void onUserVisibleHintChange(boolean isShow){
        // Repeated reports with the same value return here, so one showing triggers one load.
        if(isVisible == isShow){
            return;
        }
        isVisible = isShow;
        if(isShow){
            onLazyLoadData();
        }else{
            onLazyStopLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden() && !isVisible && getUserVisibleHint()){
            onUserVisibleHintChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isVisible && getUserVisibleHint()){
            onUserVisibleHintChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        isViewCreated = false;
        // Resetting isVisible lets the next recreated view load again.
        isVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            onUserVisibleHintChange(true);
        }else{
            onUserVisibleHintChange(false);
        }
    }

    protected void lazyInitView(View rootView){
    }

    protected void onLazyLoadData(){
        Log.d(TAG, "onLazyLoadData: ");
    }

    protected void onLazyStopLoadData(){
        Log.d(TAG, "onLazyStopLoadData: ");
    }
}
