/*
 * Shows the patient's followed doctors and pharmacists as a paged list inside a fragment. initView
 * registers with EventBus, builds the adapter and its empty and error views, then asks the
 * presenter for page 1. The presenter's refresh and loadMore results come back through setData,
 * setLoadMoreFail and setLoadFail. Any posted CommonEvent, the retry button and an activity result
 * with request code 200 all reload from page 1. Tapping a removed doctor shows a notice. Otherwise
 * a doctor row opens a Flutter page and any other row opens the native pharmacist screen.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.content.Intent;
import android.util.Log;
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
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResConcernedListBean;
import com.zennerix.internet_hospital_patient.common.util.FlutterJumpUtil;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.user.contract.ConcernedListContract;
import com.zennerix.internet_hospital_patient.user.presenter.ConcernedListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConcernDoctorFragment extends MVPCompatFragmentImpl<ConcernedListContract.Presenter> implements ConcernedListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled in by ConcernDoctorFragment_ViewBinding, together with refreshLayout.
     */
    RecyclerView recyclerView;

    /**
     * Only its spinner is stopped, in setData; this fragment attaches no refresh listener to it.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the rows shown. A page-1 reply replaces them and each later page is appended.
     */
    LoadingAdapter<ResConcernedListBean.DataBean, BaseViewHolder> adapter;

    /**
     * Unregisters so that a detached fragment no longer reloads on CommonEvent posts; the matching
     * register call is in initView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        //EventBus进行解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ConcernedListContract.Presenter createPresenter() {
        return new ConcernedListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_doctor;
    }

    @Override
    protected void initView() {
        super.initView();
        // From the register call below until onDetach, every CommonEvent posted to the default
        // EventBus reaches refresh(CommonEvent) on the main thread.
        Log.e("ConcernDoctorFragment refresh","注册");
        //EventBus进行注册
        EventBus.getDefault().register(this);
        (adapter = new LoadingAdapter<ResConcernedListBean.DataBean, BaseViewHolder>(R.layout.item_concerned_doctor_list, null) {
            // Binds one row. The portrait is loaded as a circle, and the pharmacist picture is
            // used when the profession equals the pharmacist code, with the doctor picture for
            // anything else; that picture shows while loading and on error.
            @Override
            protected void convert(BaseViewHolder helper, ResConcernedListBean.DataBean item) {
                int picRes = R.mipmap.pic_doctor;
                if (item.getProfession() == Mapping.Profession.PHARMACIST.getCode()) {
                    picRes = R.mipmap.pic_pharmacist;
                } else {
                    picRes = R.mipmap.pic_doctor;
                }
                Glide.with(ConcernDoctorFragment.this.getActivity()).load(item.getPortrait())
                        .placeholder(picRes)
                        .error(picRes)
                        .transform(new CircleImageTransformer(ConcernDoctorFragment.this.getContext())).into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));
                helper.setText(R.id.tv_doctor_name, item.getDoctor_name());

                // Title and department share one text view. For example, title "A" and department
                // "B" display as "A | B".
                helper.setText(R.id.tv_hospital_name, item.getHospital_name()).
                        setText(R.id.tv_doctor_title, item.getTitle() + " | " + item.getDepartment());
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The tapped row is read from the adapter's data list by its position.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResConcernedListBean.DataBean dataBean = (ResConcernedListBean.DataBean) adapter.getData().get(position);
                // A removed doctor gets only a notice that cannot be dismissed by tapping outside
                // it, and no navigation happens.
                if (dataBean.isDoc_is_delete()) {
                    new DialogAlert.Builder()
                            .title("温馨提示")
                            .content("该医生暂时无法为您提供服务，建议您向平台其他医生进行问诊")
                            .confirmMenuText("我知道了")
                            .outsideCancelable(false)
                            .build()
                            .show(getFragmentManager(), DialogAlert.class.getSimpleName());
                    return;
                }
                // Any profession other than the doctor code, pharmacists included, falls to the
                // else branch.
                if (dataBean.getProfession() == Mapping.Profession.DOCTOR.getCode()) {
                    // An anonymous HashMap subclass filled by an instance initializer; it captures
                    // dataBean and the enclosing fragment.
                    HashMap<String, Object> map = new HashMap<String, Object>() {{
                        put("extra_doctor_id", dataBean.getDoctor_id());
                        put("extra_doctor_name", dataBean.getDoctor_name());
                        put("extra_order_source", Mapping.OrderSource.NORMAL_CLINIC.getCode());
                    }};
                    // Opens the Flutter doctorInfoPage route with the doctor id, the name and the
                    // normal-clinic order source.
                    FlutterJumpUtil.nativeJumpToFlutter("doctorInfoPage", map);
                } else {
                    // The doctor id and name are passed as the pharmacist extras.
                    Intent intent = new Intent(getContext(), PharmacistDetailActivity.class);
                    intent.putExtra("extra_pharmacist_id", dataBean.getDoctor_id());
                    intent.putExtra("extra_pharmacist_name", dataBean.getDoctor_name());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        RecyclerViewVerticalDivider di = new RecyclerViewVerticalDivider(getActivity());
        di.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
        recyclerView.addItemDecoration(di);
        // A custom footer is shown while further pages load.
        adapter.setLoadMoreView(new ListLoadMoreView());
        // Inflated without a parent so the adapter can place it. It appears when a reply leaves
        // the list with no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
        ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.iv_icon);
        TextView tvDesc = (TextView) emptyView.findViewById(R.id.tv_desc);
        ivIcon.setImageResource(R.mipmap.icon_reporter_nodata);
        tvDesc.setText("暂无关注");
        adapter.setEmptyView(emptyView);

        // Retry asks for page 1 again, the same as the first load.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refresh();
            }
        });
        adapter.setErrorView(errorView);

        // First load. Its reply arrives in setData or setLoadFail.
        mPresenter.refresh();
    }

    /**
     * The adapter calls this only after setData has attached the load-more listener, which happens
     * when page 1 reports more pages.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void setData(List<ResConcernedListBean.DataBean> data, int currentPage, int totalPage) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (currentPage == 1) {
            adapter.replaceData(data);
            // A single-page result never attaches the listener, so such a list never asks for
            // more.
            if (currentPage < totalPage) {
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setEnableLoadMore(true);
            }
            // After a reload, the list jumps back to the top whenever rows exist.
            if (data.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(data);
        }
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            // Passing true hides the end footer when everything fitted on page 1; a later last
            // page shows the footer.
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        // The footer switches to its failed state and the rows already shown stay.
        adapter.loadMoreFail();
    }

    @Override
    public void setLoadFail() {
        // Replaces the list with the error view, whose retry button reloads page 1.
        adapter.showErrorView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 matters here; resultCode and data are ignored.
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

}
