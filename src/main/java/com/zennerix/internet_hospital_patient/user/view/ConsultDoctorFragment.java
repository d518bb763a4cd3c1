/*
 * Shows a paged list of doctors and pharmacists the patient has consulted before, each row with a
 * circular avatar, and opens the matching detail screen when a row is tapped. initView builds the
 * adapter, wires the click handling and asks the presenter for the first page. Page results come
 * back through the contract's View callbacks: setData for a loaded page and setLoadMoreFail for a
 * failed one. The load-more listener is attached only after a first page reports that more pages
 * exist, so later pages are requested only through onLoadMoreRequested.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.home.contract.HistoryVisitDoctorListContract;
import com.zennerix.internet_hospital_patient.home.presenter.HistoryVisitDoctorListPresenter;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class ConsultDoctorFragment extends MVPCompatFragmentImpl<HistoryVisitDoctorListContract.Presenter> implements HistoryVisitDoctorListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the list shown on screen; setData replaces or appends to it, and the click handler
     * reads rows back from it by position.
     */
    private BaseQuickAdapter<ResHistoryVisitDoctorListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected HistoryVisitDoctorListContract.Presenter createPresenter() {
        return new HistoryVisitDoctorListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_doctor;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        (adapter = new BaseQuickAdapter<ResHistoryVisitDoctorListBean.DataBean, BaseViewHolder>(R.layout.item_history_visit_doctor, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResHistoryVisitDoctorListBean.DataBean item) {
                // Pharmacists and doctors get different default pictures, used both while the
                // portrait loads and when it fails.
                int defaultPic = Mapping.Profession.PHARMACIST.getCode() == item.getProfession() ?
                        R.mipmap.pic_pharmacist : R.mipmap.pic_doctor;
                helper.setText(R.id.tv_hospital_title, item.getHospital_name())
                        .setText(R.id.tv_doctor_name, item.getDoctor_name())
                        .setText(R.id.tv_doctor_title, item.getTitle() + " | " + item.getClinical_department());

                Glide.with(ConsultDoctorFragment.this.getActivity())
                        .load(item.getPortrait())
                        .placeholder(defaultPic)
                        .error(defaultPic)
                        .transform(new CircleImageTransformer(ConsultDoctorFragment.this.getActivity()))
                        .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResHistoryVisitDoctorListBean.DataBean dataBean = (ResHistoryVisitDoctorListBean.DataBean) adapter.getData().get(position);

                // A doctor flagged as deleted gets only an explanatory alert, and the early return
                // keeps any detail screen from opening.
                if (dataBean.isDoc_is_delete()) {
                    new DialogAlert.Builder()
                            .title("温馨提示")
                            .content("该医生暂时无法为您提供服务，建议您向平台其他医生进行问诊")
                            .confirmMenuText("我知道了")
                            .outsideCancelable(false)
                            .build()
                            .show(ConsultDoctorFragment.this.getFragmentManager(), DialogAlert.class.getSimpleName());
                    return;
                }

                // Pharmacists open a native detail activity keyed by the doctor id and name
                // extras; every other profession goes to the doctor detail page through
                // DoctorDetailActivity.toFlutterPage.
                if (Mapping.Profession.PHARMACIST.getCode() == dataBean.getProfession()) {
                    Intent intent = new Intent(getActivity(), PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id", dataBean.getDoctor_id());
                    intent.putExtra("extra_pharmacist_name", dataBean.getDoctor_name());
                    startActivity(intent);
                } else {
                    DoctorDetailActivity.toFlutterPage(dataBean.getDoctor_name(), dataBean.getDoctor_id());
                }
            }
        });
        adapter.setLoadMoreView(new ListLoadMoreView());
        // The empty view only appears while the adapter holds no rows, e.g. when the first page
        // comes back empty.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_doctor_list_data, null, false));
        RecyclerViewVerticalDivider divider = new RecyclerViewVerticalDivider(getContext());
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // Requests page 1; its result arrives in setData with currentPage 1.
        mPresenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void setData(List<ResHistoryVisitDoctorListBean.DataBean> data, int currentPage, int totalPage) {
        // Page 1 replaces all rows, so a refresh discards earlier pages instead of appending to
        // them.
        if (currentPage == 1) {
            adapter.replaceData(data);
            // With 1 of 3 pages loaded, load-more is enabled here; with 1 of 1 it is never
            // attached, so no further requests happen.
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                // Scrolling to the top after a refresh shows the new first page; this is skipped
                // for an empty result.
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }

        // E.g. page 2 of 3 calls loadMoreComplete so the next scroll to the end asks for page 3;
        // page 3 of 3 calls loadMoreEnd(false). Only a single-page result passes true.
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // Marks the pending load-more as failed in the adapter footer. Already loaded rows are
        // kept.
        adapter.loadMoreFail();
    }
}
