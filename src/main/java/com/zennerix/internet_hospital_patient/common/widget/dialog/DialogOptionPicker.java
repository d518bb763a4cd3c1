/*
 * Bottom-anchored single-choice list dialog. The caller fills its text items and may mark one as
 * selected. It then gets onSelected with the list and index, or onNothingSelected when the dialog
 * closes without a pick. onCreateDialog sizes the window from the item count, binds an adapter
 * over the internal data list and registers a dismiss callback. The itemPicked flag, set on item
 * click and cleared in that callback, tells the two outcomes apart. Title and show size are read
 * only at creation, while data can still be replaced later through setData.
 */
package com.zennerix.internet_hospital_patient.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单“下拉选择”对话框
 */
public class DialogOptionPicker extends BaseDialogFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Owned list the adapter is built on; setData changes its contents instead of replacing it, so
     * the adapter keeps seeing the same list.
     */
    private List<CharSequence> data = new ArrayList<>();
    private CharSequence title = "请选择";
    /**
     * -1 means no row is highlighted; any index outside the list likewise highlights nothing.
     */
    private int selectedItemPosition = -1;//已经选中的 item position
    private int defaultShowSize = 3;// 默认显示的 item 个数
    /**
     * Set by an item click just before dismiss, so the dismiss callback knows not to report
     * onNothingSelected.
     */
    private boolean itemPicked = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //获取view
        View view = dialog.getWindow().getDecorView();

        recyclerView = view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(false);

        //参数
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        /*为解决 select dialog 数据不足时，距离底部有空隙的现象；该处进行了处理
         * 1.如果 data set 为null或者数据不足 defaultShowSize 时，将RecyclerView的高度重新设置成wrap_content
         * 2.如果 data 集合不为空或者数据 >3*/
        if (data != null && data.size() > defaultShowSize) {
            params.height = DeviceUtil.dip2px(getActivity(), 50 + defaultShowSize * 60 + 20); //默认显示条数的高度
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        BaseQuickAdapter<CharSequence, BaseViewHolder> adapter = new BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.item_dialog_widget_options_picker, data) {
            @Override
            protected void convert(BaseViewHolder helper, CharSequence item) {
                TextView textView = helper.getView(R.id.tv_label);
                textView.setText(item);
                // Rows are matched by adapter position, and the selected state is set or cleared
                // on every bind, so a recycled row never keeps an old highlight.
                if (helper.getAdapterPosition() == selectedItemPosition) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
            }
        };
        //绑定事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Record the pick and raise itemPicked before dismiss, because dismiss leads to
                // the callback that would otherwise report onNothingSelected.
                selectedItemPosition = position;//选中item
                itemPicked = true;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(data, position);
                }

                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        //对话框参数
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BaseTheme_Dialog_Bottom;//动画
        // Gravity and animation take effect only once the updated params are written back to the
        // window.
        mWindow.setAttributes(params);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        TextView tvTitle = view.findViewById(R.id.tv_label_choose);
        tvTitle.setText(title);


        setDialogCallback(new BaseDialogCallback() {
            @Override
            public void onDismiss() {
                super.onDismiss();
                // A dismiss after an item click just clears the flag, so the next showing starts
                // fresh. Any other dismiss, such as tv_cancel, reports onNothingSelected.
                if (itemPicked) {
                    itemPicked = false;
                } else if (onItemSelectedListener != null) {
                    onItemSelectedListener.onNothingSelected();
                }
            }
        });

        return dialog;
    }

    /**
     * 向对话框提供数据
     *
     * @param data data set
     */
    public void setData(List<CharSequence> data) {
        // Copies the given items into the owned list; a null argument throws in addAll. The
        // adapter is refreshed only if the view exists; before that, the items are picked up when
        // onCreateDialog builds the adapter.
        this.data.clear();
        this.data.addAll(data);
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 设置默认显示的 item 个数。(只在数据量 > 该值时才会生效)
     *
     * @param defaultShowSize 当前 item 个数
     */
    public void setDefaultShowSize(int defaultShowSize) {
        // Read only in onCreateDialog; a value set afterwards does not change an open dialog.
        this.defaultShowSize = defaultShowSize;
    }

    /**
     * 如果数据集合中包含该值，首先会选中该 item ，其次返回该value 所在的下标 index。
     * 如果数据集合中不包含此值，则返回-1.
     *
     * @param defaultValue 默认值
     * @return 返回该value 所在的下标 index。如果数据集合中不包含此值，则返回-1
     */
    public int setDefaultValue(CharSequence defaultValue) {
        // Marks the first item equal to defaultValue without refreshing the rows, so it should be
        // called before they are bound. When nothing matches, it returns -1 and leaves the
        // selection unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(defaultValue)) {
                selectedItemPosition = i;//选中此item
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the owned list itself, the same one the adapter shows, not a copy.
     */
    public List<CharSequence> getData() {
        return data;
    }

    public void setSelectedItemText(CharSequence selectText) {
        // Marks the first matching item and redraws the rows through recyclerView, so
        // onCreateDialog must have run whenever a match is found. No match leaves the selection as
        // it was.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(selectText)) {
                    selectedItemPosition = i;
                    //notify data set changed
                    recyclerView.getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 设置对话框标题
     *
     * @param title title
     */
    public void setTitle(CharSequence title) {
        // Read when the dialog is created, so it must be set before showing.
        this.title = title;
    }

    /**
     * 设置默认选中项 （和 {@link #getSelectedItem()} 配合使用）
     *
     * @param position the index of {@link #data}
     */
    public void setSelectedItem(int position) {
        // Only stores the index; the highlight follows the next time rows are bound.
        selectedItemPosition = position;
    }

    /**
     * 获取 item index （和 {@link #setSelectedItem(int)}配合使用）
     *
     * @return {@link #selectedItemPosition}
     */
    public int getSelectedItem() {
        return selectedItemPosition;
    }

    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel just dismisses; itemPicked is false then, so the dismiss callback reports
        // onNothingSelected.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int initDialogLayout() {
        // Layout for the dialog; onCreateDialog looks up rv_content, tv_cancel and tv_label_choose
        // in it.
        return R.layout.dialog_widget_options_picker;
    }

    /**
     * 选择器item点击时的监听器
     */
    public interface OnItemSelectedListener {
        /**
         * 获取选中项
         *
         * @param dataSet   数据集
         * @param selection 选中项
         */
        void onSelected(List<CharSequence> dataSet, int selection);

        /**
         * 未进行任何选择
         */
        void onNothingSelected();
    }
}
