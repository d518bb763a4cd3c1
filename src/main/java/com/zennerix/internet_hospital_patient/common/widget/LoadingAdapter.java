/*
 * Adds placeholder states to the quick adapter: until data is first supplied, every row is
 * reported as a blank loading view, and after showErrorView on an empty list, rows are drawn with
 * a caller-supplied error view. Each data-setting override clears both flags before handing over
 * to the base adapter, which then creates and binds normal rows.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class LoadingAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Checked in onCreateViewHolder and onBindViewHolder to bypass the base adapter's creation and
     * binding.
     */
    private final int TYPE_LOADING = 3002;
    private final int TYPE_ERROR = 3003;

    /**
     * Stays true until replaceData, setData, setNewData or showErrorView runs.
     */
    boolean firstTime = true;
    boolean isError =false;

    @Override
    public int getItemViewType(int position) {
        // The base type is still computed even when it is then overridden.
        int baseType = super.getItemViewType(position);
        if (firstTime)
            return TYPE_LOADING;
        else {
            if (isError && (mData == null || mData.size() == 0)) {
                return TYPE_ERROR;
            }
        }
        return baseType;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // A bare View with no content stands in for every row while loading.
            return (K) new BaseViewHolder(new View(parent.getContext()));
        } else if (viewType == TYPE_ERROR) {
            // The error wrapper itself is the holder's view; isError is only set once mErrorView
            // exists, so it is non-null here.
            return (K) new BaseViewHolder(mErrorView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Placeholder holders have no item to bind, so base binding is skipped for them.
        if (holder.getItemViewType() != TYPE_LOADING && holder.getItemViewType() != TYPE_ERROR) {
            super.onBindViewHolder(holder, position);
        }

    }

    public LoadingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void replaceData(Collection<? extends T> newData) {
        firstTime = false;
        isError = false;
        super.replaceData(newData);
    }


    @Override
    public void setData(int index, T data) {
        firstTime = false;
        isError = false;
        super.setData(index, data);
    }

    @Override
    public void setNewData(List<T> newData) {
        firstTime = false;
        isError = false;
        super.setNewData(newData);
    }

    FrameLayout mErrorView;

    public void setErrorView(View errorView) {
        // The wrapper is created once and reused; later calls only swap its single child.
        if (mErrorView==null) {
            mErrorView = new FrameLayout(errorView.getContext());
            // Defaults to filling the list in both directions, copying width and height only if
            // the wrapper already has layout params.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = mErrorView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mErrorView.setLayoutParams(layoutParams);
        }
        mErrorView.removeAllViews();
        mErrorView.addView(errorView);
    }

    public void showErrorView() {
        if(mErrorView==null){
            return;
        }
        // When rows are already shown, the error state is skipped, so existing data stays visible.
        if(getData()!=null&&getData().size()>0){
            return;
        }
        this.isError = true;
        this.firstTime = false;
        if(mData!=null){
            mData.clear();
        }
        notifyDataSetChanged();
    }
}
