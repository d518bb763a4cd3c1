package com.zennerix.internet_hospital_patient.common.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zennerix.internet_hospital_patient.R;

/**
 * Load-more footer for BaseQuickAdapter lists. All three ids must exist inside layout_load_more.
 */
public class ListLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
