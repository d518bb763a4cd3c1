/*
 * Shows the media columns passed in through the launching intent as a two-column grid, highlights
 * the column whose id came with the intent, and returns the tapped column's id to the caller as
 * the activity result. setColumnsData relies on the adapter built in initView, so it works only
 * after initView has run.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;
import com.zennerix.internet_hospital_patient.healthyeducation.adapter.TotalColumnsAdapter;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.EducationTotalColumnsContract;
import com.zennerix.internet_hospital_patient.healthyeducation.presenter.EducationTotalColumnsPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.DeviceUtil;

import java.util.List;

public class EducationTotalColumnsActivity extends MVPActivityImpl<EducationTotalColumnsContract.Presenter>
        implements EducationTotalColumnsContract.View {
    public static final String RESULT_SELECTED_COLUMN_ID = "result_selected_column_id";
    public static final String EXTRA_COLUMN_LIST = "extra_column_list";
    public static final String EXTRA_COLUMN_ID = "extra_column_id";

    RecyclerView rvColumns;
    private TotalColumnsAdapter adapter;
    /**
     * Stays 0 when the intent has no EXTRA_COLUMN_ID, so nothing is highlighted unless some column
     * really has id 0.
     */
    private int columnId = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.education_activity_total_columns;
    }

    @Override
    protected EducationTotalColumnsContract.Presenter createPresenter() {
        return new EducationTotalColumnsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        rvColumns.setLayoutManager(new GridLayoutManager(this, 2));
        // Two spans to match the layout manager above; the 15dp spacing is converted to pixels for
        // the current screen density.
        rvColumns.addItemDecoration(new GridSpacingItemDecoration(2,
                DeviceUtil.dip2px(this, 15), false));
        adapter = new TotalColumnsAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent();
                // The id is read from the adapter's current data at the tapped position and
                // returned with RESULT_OK, after which the screen closes.
                it.putExtra(RESULT_SELECTED_COLUMN_ID, ((ResMediaColumnListBean.DataBean)(adapter.getData().get(position))).getId());
                setResult(RESULT_OK, it);
                finish();
            }
        });
        rvColumns.setAdapter(adapter);
        setTitleText("全部栏目");
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Read before setColumnsData runs, because that method compares each item against columnId
        // to choose the highlighted cell.
        columnId = intent.getIntExtra(EXTRA_COLUMN_ID, columnId);
        setColumnsData(intent.getParcelableArrayListExtra(EXTRA_COLUMN_LIST));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        // Runs for every click, not only the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setColumnsData(List<ResMediaColumnListBean.DataBean> data) {
        adapter.replaceData(data);
        // Linear scan that stops at the first match, so a later duplicate id is never selected.
        // With columnId 7 and ids [3, 7, 9], position 1 is selected. With no match,
        // setSelectedPosition is not called.
        for (int i = 0; i < data.size(); i++) {
            ResMediaColumnListBean.DataBean dataBean = data.get(i);
            if (columnId == dataBean.getId()) {
                adapter.setSelectedPosition(i);
                break;
            }
        }
    }
}
