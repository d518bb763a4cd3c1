/*
 * Shared base for the favorites list adapters, with two modes. In normal mode a row tap opens the
 * article in a web view. In select mode a row tap toggles the row's checkbox, and the ids of
 * checked entries are collected. Switching modes swaps the row click listener, clears the
 * selection and redraws the rows, and replaceData always drops back to normal mode. After each
 * selection change the selected count goes to an optional OnItemSelectListener. Subclasses read
 * isInSelectMode and isSelect while binding rows.
 */
package com.zennerix.internet_hospital_patient.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CollectionsBaseAdapter
        extends LoadingAdapter<ResMediaContentListBean.DataBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Used to start the article screen and, in subclasses, to load images.
     */
    protected Context context;

    public CollectionsBaseAdapter(Context context, int layoutResId, List<ResMediaContentListBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    //当前状态
    private boolean selectMode = false;

    //保存被选择的Item的ID
    private Set<Integer> selectItemIds = new HashSet<>();

    //切换收藏夹到选择模式
    public void switchToSelectMode() {
        // The old selection is cleared first so it cannot carry into the new mode. Row taps are
        // then routed to mDeleteClickListener through the inherited setter.
        selectItemIds.clear();
        selectMode = true;
        super.setOnItemClickListener(mDeleteClickListener);
        // Rebinds every row so convert can show the checkboxes. When the data is null, it falls
        // back to a full refresh.
        if (getData() != null)
            notifyItemRangeChanged(0, getData().size());
        else
            notifyDataSetChanged();
    }

    //切换收藏夹到普通模式
    public void switchToNormalMode() {
        selectItemIds.clear();
        selectMode = false;
        // Row taps go back to this adapter's own onItemClick, which opens the article.
        super.setOnItemClickListener(this);
        if (getData() != null)
            notifyItemRangeChanged(0, getData().size());
        else
            notifyDataSetChanged();
    }

    //全选按钮
    public void selectAll() {
        // Works as a toggle. When the count of selected ids equals the count of items, everything
        // is cleared; otherwise every id is added. For example, 5 items with 2 selected leave 5
        // selected, because the set ignores the repeats.
        if (getData() != null && selectItemIds.size() == getData().size()) {
            selectItemIds.clear();
        } else if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                ResMediaContentListBean.DataBean item = getData().get(i);
                selectItemIds.add(item.getId());
            }
        }
        if (onItemSelectListener != null) {
            onItemSelectListener.onSelect(selectItemIds.size());
        }
        notifyDataSetChanged();

    }

    protected boolean isInSelectMode() {
        return selectMode;
    }

    protected boolean isSelect(ResMediaContentListBean.DataBean dataBean) {
        return selectItemIds.contains(dataBean.getId());
    }

    public List<Integer> getSelectItemIds() {
        // Copies the set into a fixed-size list. Its order follows HashSet iteration, not row
        // order.
        return Arrays.asList(selectItemIds.toArray(new Integer[]{}));
    }

    /**
     * In select mode a row tap flips the checkbox and records the new state. Flipping it also
     * fires the subclass checkbox listener, which calls onItemChildClick again with the same
     * state, and the set absorbs the repeat.
     */
    private BaseQuickAdapter.OnItemClickListener mDeleteClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            final CheckBox checkBox = view.findViewById(R.id.cb_select);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);

            }
            onItemChildClick(adapter, checkBox, position);
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the whole entity, plus its title and H5 url, to the web view screen.
        ResMediaContentListBean.DataBean item = (ResMediaContentListBean.DataBean) adapter.getData().get(position);
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra("extra_article_entity", item);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("url", item.getH5_url());
        context.startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ResMediaContentListBean.DataBean item = (ResMediaContentListBean.DataBean) adapter.getData().get(position);
        CheckBox box = (CheckBox) view;
        // The checkbox's current state decides add or remove. The view passed in must be a
        // CheckBox, or the cast fails.
        if (box.isChecked()) {
            selectItemIds.add(item.getId());
        } else {
            selectItemIds.remove(item.getId());
        }
        if (onItemSelectListener != null) {
            onItemSelectListener.onSelect(selectItemIds.size());
        }
    }

    @Override
    public void replaceData(Collection<? extends ResMediaContentListBean.DataBean> newData) {
        //重置管理状态
        selectMode = false;
        // New data clears select mode and the selection before it is handed over, so stale ids
        // cannot match the new rows. It does not redraw for the mode change on its own.
        super.setOnItemClickListener(this);
        selectItemIds.clear();
        super.replaceData(newData);
    }

    public interface OnItemSelectListener {
        void onSelect(int selectCount);
    }

    /**
     * Optional; when it is null, selection counts are not reported.
     */
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }
}
