/*
 * Binds a list of plain strings to rows of the hot-search-word layout and writes each string into
 * the tv_name text view.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;

public class HotSearchWordsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;

    public HotSearchWordsAdapter(Context context) {
        // No initial data is passed, so the list shows nothing until the caller hands items to the
        // base adapter.
        super(R.layout.education_item_hot_search_word,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }
}
