/*
 * Shows a paged list of doctors and pharmacists the patient has seen before. initView sets up a
 * quick adapter that binds each row and opens the matching detail screen on tap. Pages reach the
 * view through setData, which replaces the list on page 1, appends later pages and sets the
 * load-more footer from the current and last page numbers. Scrolling to the end calls
 * onLoadMoreRequested, which passes the request to the presenter; setLoadMoreFail shows the
 * footer's failure state.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.home.contract.HistoryVisitDoctorListContract;
import com.zennerix.internet_hospital_patient.home.presenter.HistoryVisitDoctorListPresenter;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class HistoryVisitDoctorListActivity extends MVPActivityImpl<HistoryVisitDoctorListContract.Presenter>
        implements HistoryVisitDoctorListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    private BaseQuickAdapter<ResHistoryVisitDoctorListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_visit_doctor_list;
    }

    @Override
    protected HistoryVisitDoctorListContract.Presenter createPresenter() {
        return new HistoryVisitDoctorListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("看过的医生");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data; rows appear only once setData supplies page 1.
        adapter = new BaseQuickAdapter<ResHistoryVisitDoctorListBean.DataBean, BaseViewHolder>(R.layout.item_history_visit_doctor, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResHistoryVisitDoctorListBean.DataBean item) {
                // Pharmacists get the pharmacist picture as placeholder and error image; every
                // other profession falls back to the doctor picture.
                int defaultIcon = item.getProfession() == Mapping.Profession.PHARMACIST.getCode()
                        ? R.mipmap.pic_pharmacist
                        : R.mipmap.pic_doctor;
                // The hospital name and department share one line, separated by two spaces.
                helper.setText(R.id.tv_hospital_title, String.format("%s  %s", item.getHospital_name(), item.getClinical_department()))
                .setText(R.id.tv_doctor_name, item.getDoctor_name())
                .setText(R.id.tv_doctor_title, item.getTitle());

                Glide.with(getActivity())
                        .load(item.getPortrait())
                        .placeholder(defaultIcon)
                        .error(defaultIcon)
                        .transform(new CircleImageTransformer(getActivity()))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data, so the position stays correct
                // after later pages are appended.
                ResHistoryVisitDoctorListBean.DataBean bean = (ResHistoryVisitDoctorListBean.DataBean) adapter.getData().get(position);
                // The same profession check as in convert decides the target. Pharmacists open
                // PharmacistDetailActivity with their id and name as extras, and everyone else
                // goes to the doctor detail page through DoctorDetailActivity.toFlutterPage.
                if (bean.getProfession() == Mapping.Profession.PHARMACIST.getCode()) {
                    Intent intent = new Intent(getActivity(), PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id", bean.getDoctor_id());
                    intent.putExtra("extra_pharmacist_name", bean.getDoctor_name());
                    HistoryVisitDoctorListActivity.this.startActivity(intent);
                } else {
                    DoctorDetailActivity.toFlutterPage(bean.getDoctor_name(), bean.getDoctor_id());
                }
            }
        });
        // ListLoadMoreView supplies the footer shown while loading, on failure and at the end of
        // the list.
        adapter.setLoadMoreView(new ListLoadMoreView());
        DividerItemDecoration dividerItemDecoration = new RecyclerViewVerticalDivider(this);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    public void onClick(View view) {
        // Only the back icon is handled; any other view is only reported to click tracking.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setData(List<ResHistoryVisitDoctorListBean.DataBean> data, int thisPage, int lastPage) {
        // Page 1 replaces whatever is shown, so a refresh does not mix old rows with new ones.
        if (thisPage == 1) {
            adapter.replaceData(data);
            // The load-more listener is attached only when page 1 is not also the last page, so a
            // single-page result never triggers loadMore.
            if (thisPage < lastPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                // Moves back to the top after a refresh, but only when there are rows to show.
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }
        // For example, page 1 of 3 ends with loadMoreComplete so the next page can load. Page 3 of
        // 3 calls loadMoreEnd(false), which shows the end-of-list footer. A single page calls
        // loadMoreEnd(true), which hides the footer.
        if (thisPage < lastPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(thisPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // Puts the footer into its failure state after the presenter reports that a later page
        // could not be loaded.
        adapter.loadMoreFail();
    }
}
