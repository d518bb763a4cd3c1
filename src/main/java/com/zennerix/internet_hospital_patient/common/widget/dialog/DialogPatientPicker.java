/*
 * Bottom-anchored patient chooser that lists patients by name, with buttons to add a patient or
 * cancel. The caller hands in the patient list, optionally a selected index, and a listener.
 * onCreateDialog sizes the window from the list length and builds an adapter over that same list.
 * An item click reports the list and index and the add button reports onClickAddPatient, and both
 * then dismiss. Cancel only dismisses, with no callback for closing without a pick.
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
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.DeviceUtil;

import java.util.List;

/**
 * 选择就诊人对话框
 */
public class DialogPatientPicker extends BaseDialogFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<ResPatientListBean.DataBean, BaseViewHolder> adapter;
    /**
     * Held by reference, not copied; it is given to the adapter in onCreateDialog and passed back
     * as is in onSelected.
     */
    private List<ResPatientListBean.DataBean> patientList;
    private int selectedItemPosition = -1;//已经选中的 item position
    private int defaultShowSize = 3;// 默认显示的 item 个数

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //获取view
        View view = dialog.getWindow().getDecorView();
        recyclerView = view.findViewById(R.id.rv_content);
        //参数
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Wrap content is the starting value; the branch below overrides it when the list is long.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        /*为解决 select dialog 数据不足时，距离底部有空隙的现象；该处进行了处理
         * 1.如果 data set 为null或者数据不足 defaultShowSize 时，将RecyclerView的高度重新设置成wrap_content
         * 2.如果 data 集合不为空或者数据 >3*/
        if (patientList != null && patientList.size() > defaultShowSize) {
            attributes.height = DeviceUtil.dip2px(getActivity(), 50 + defaultShowSize * 60 + 20); //默认显示条数的高度
        } else {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }

        //对话框参数
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.BaseTheme_Dialog_Bottom;//动画
        // Writing the params back applies width, height, bottom gravity and the animation.
        mWindow.setAttributes(attributes);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(false);

        // The adapter keeps the list reference held at this moment, so a later setPatientList does
        // not change the rows shown.
        adapter = new BaseQuickAdapter<ResPatientListBean.DataBean, BaseViewHolder>(R.layout.item_dialog_widget_options_picker, patientList) {
            @Override
            protected void convert(BaseViewHolder helper, ResPatientListBean.DataBean item) {
                TextView textView = helper.getView(R.id.tv_label);
                textView.setText(item.getName());
                // Only the row at selectedItemPosition is drawn selected; -1 highlights none.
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
                // The index is stored before the listener runs, so getSelectedItem already returns
                // it inside onSelected.
                selectedItemPosition = position;//选中item
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(patientList, position);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_add_patient).setOnClickListener(this);

        return dialog;
    }

    /**
     * 向对话框提供数据
     *
     * @param patientList data set
     */
    public void setPatientList(List<ResPatientListBean.DataBean> patientList) {
        // Must be called before the dialog is created for the rows and the height to use this
        // list.
        this.patientList = patientList;
    }

    /**
     * 设置默认显示的 item 个数。(只在数据量 > 该值时才会生效)
     *
     * @param defaultShowSize 当前 item 个数
     */
    public void setDefaultShowSize(int defaultShowSize) {
        this.defaultShowSize = defaultShowSize;
    }

    public List<ResPatientListBean.DataBean> getPatientList() {
        return patientList;
    }

    /**
     * 设置默认选中项 （和 {@link #getSelectedItem()} 配合使用）
     *
     * @param position the index of {@link #patientList}
     */
    public void setSelectedItem(int position) {
        // Only stores the index; rows show it when next bound, so set it before showing.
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
        // The tv_cancel case falls into default, which only breaks; every click is recorded for
        // analytics after the switch.
        switch (v.getId()){
            case R.id.btn_add_patient:
                if (onItemSelectedListener != null) {
                    // The listener is told first; the dialog then closes whether or not a listener
                    // is set.
                    onItemSelectedListener.onClickAddPatient(v);
                }
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int initDialogLayout() {
        // Layout for the dialog; onCreateDialog looks up rv_content, tv_cancel and btn_add_patient
        // in it.
        return R.layout.dialog_widget_patient_picker;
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
        void onSelected(List<ResPatientListBean.DataBean> dataSet, int selection);

        /**
         * 添加就诊人
         *
         * @param view
         */
        void onClickAddPatient(View view);

    }


}
