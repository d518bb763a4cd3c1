package com.evnonor.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutResId() and binds its views with ButterKnife. The binding is
 * kept until onDetach, so a subclass may reuse the inflated view across view re-creation and use
 * its bound views in onDetach.
 */
public abstract class BaseCompatFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutResId();

    @Override
    public void onDetach() {
        super.onDetach();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
