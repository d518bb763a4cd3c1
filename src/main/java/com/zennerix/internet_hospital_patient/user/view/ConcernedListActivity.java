/*
 * Shows the followed doctors and pharmacists as a paged, pull-to-refresh list on a full screen.
 * initView builds the adapter and its empty and error views, attaches the refresh listener and
 * asks the presenter for page 1. Results come back through setData, setLoadMoreFail and
 * setLoadFail. Reloads also come from the retry button, pull-to-refresh, an activity result with
 * request code 200 and refresh(CommonEvent). A doctor row records the entry page name and then
 * opens a Flutter detail page; any other row opens the pharmacist screen.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResConcernedListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.user.contract.ConcernedListContract;
import com.zennerix.internet_hospital_patient.user.presenter.ConcernedListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConcernedListActivity extends MVPActivityImpl<ConcernedListContract.Presenter> implements ConcernedListContract.View, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Filled in by ConcernedListActivity_ViewBinding, together with refreshLayout.
     */
    RecyclerView recyclerView;

    /**
     * Its refresh listener is this activity. Its spinner is stopped in both setData and
     * setLoadFail.
     */
    SmartRefreshLayout refreshLayout;

    LoadingAdapter<ResConcernedListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected ConcernedListContract.Presenter createPresenter() {
        return new ConcernedListPresenter();
    }

    /**
     * This class never calls EventBus register itself, and its CommonEvent subscriber is the
     * method this flag concerns.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_concerned_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("关注医生");
        (adapter = new LoadingAdapter<ResConcernedListBean.DataBean, BaseViewHolder>(R.layout.item_concerned_doctor_list, null) {
            // Unlike the fragment's row, department, hospital and title each go to their own view.
            @Override
            protected void convert(BaseViewHolder helper, ResConcernedListBean.DataBean item) {
                int picRes = R.mipmap.pic_doctor;
                if (item.getProfession() == Mapping.Profession.PHARMACIST.getCode()) {
                    picRes = R.mipmap.pic_pharmacist;
                } else {
                    picRes = R.mipmap.pic_doctor;
                }
                // The portrait is drawn as a circle. A profession-based picture shows while
                // loading and also replaces an image that fails to load.
                Glide.with(ConcernedListActivity.this).load(item.getPortrait())
                        .placeholder(picRes)
                        .error(picRes)
                        .transform(new CircleImageTransformer(ConcernedListActivity.this)).into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                helper.setText(R.id.tv_doctor_name, item.getDoctor_name());

                helper.setText(R.id.tv_department, item.getDepartment()).
                        setText(R.id.tv_hospital_name, item.getHospital_name())
                        .setText(R.id.tv_doctor_title, item.getTitle());
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Every tap navigates. The doctor code opens the Flutter detail page and every other
            // profession opens the pharmacist screen.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResConcernedListBean.DataBean dataBean = (ResConcernedListBean.DataBean) adapter.getData().get(position);
                if (dataBean.getProfession() == Mapping.Profession.DOCTOR.getCode()) {
                    // The entry page name is stored before the jump, so it is already set when the
                    // doctor page opens.
                    UserManager.get().setInComePageName("我的医生");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("extra_doctor_id", dataBean.getDoctor_id());
                    params.put("extra_doctor_name", dataBean.getDoctor_name());
                    params.put("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
                    // Takes the same three arguments as the fragment's doctorInfoPage jump, passed
                    // on through DoctorDetailActivity.toFlutterPage.
                    DoctorDetailActivity.toFlutterPage(params);
                } else {
                    Intent intent = new Intent(ConcernedListActivity.this, PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id", dataBean.getDoctor_id());
                    intent.putExtra("extra_pharmacist_name", dataBean.getDoctor_name());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        RecyclerViewVerticalDivider di = new RecyclerViewVerticalDivider(getActivity());
        di.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(di);
        adapter.setLoadMoreView(new ListLoadMoreView());
        // Shown when a reply leaves the list with no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        TextView tvDesc = (TextView) emptyView.findViewById(R.id.tv_desc);
        // 可以在这里设置你想要的图片
        ivIcon.setImageResource(R.mipmap.icon_reporter_nodata);
        tvDesc.setText("暂无关注");
        adapter.setEmptyView(emptyView);

        // Retry asks for page 1 again.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refresh();
            }
        });
        adapter.setErrorView(errorView);
        // Pull-to-refresh goes through onRefresh to page 1. setData or a failure handler stops
        // the spinner when the reply arrives.
        refreshLayout.setOnRefreshListener(this);
        mPresenter.refresh();
    }

    @Override
    public void setData(List<ResConcernedListBean.DataBean> data, int currentPage, int totalPage) {
        // Stops the spinner on every reply, including load-more pages, when it was not spinning.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (currentPage == 1) {
            adapter.replaceData(data);
            // The load-more listener is attached only when page 1 reports more pages. With
            // totalPage 1, it stays off and loadMoreEnd(true) hides the footer.
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // The footer switches to its failed state and the rows already loaded remain.
        adapter.loadMoreFail();
    }

    @Override
    public void setLoadFail() {
        // The spinner is stopped first so that a failed pull-to-refresh does not keep spinning
        // behind the error view.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        adapter.showErrorView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Reached only once setData has attached the listener.
        mPresenter.loadMore();
    }

    public void onViewClicked(View view) {
        // Wired to the back icon by the binding class; any other id is ignored.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 reloads; resultCode and data are ignored.
        if (requestCode == 200) {
            mPresenter.refresh();
        }
    }
    /**
     * 直接在方法上使用@Subscribe注解，随后定义方法名(可随意)，在方法内部的参数定义获得事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommonEvent event) {
        // Any CommonEvent reloads from page 1, whatever the event carries.
        mPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        // Only the base class runs here; this screen releases nothing extra.
        super.onDestroy();
    }
}
