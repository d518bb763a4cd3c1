/*
 * Shows the paged list of free-consult doctors in a pull-to-refresh RecyclerView and asks its host
 * activity for data instead of loading it itself. Refresh, retry and load-more requests cast the
 * activity to DelegateParentView. Results come back through setDoctorList, setLoadMoreFail,
 * refreshFail and autoRefresh, each of which returns early once the fragment has no activity. Page
 * 1 replaces the rows and later pages append, with load-more on only while pages remain. Tapping a
 * row opens the doctor's detail page, and tapping the free-consult block opens a picture
 * consultation request.
 */
package com.zennerix.internet_hospital_patient.freeconsult.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.freeconsult.contract.FreeConsultDoctorListFragmentContract;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseCompatFragment;
import com.evnonor.framework.util.ImeUtil;

import java.util.List;

public class FreeConsultDoctorListFragment extends BaseCompatFragment
    implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

  RecyclerView recyclerView;
  SmartRefreshLayout refreshLayout;
  private LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder> adapter;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_department_doctor_list;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Layout manager and divider are set before doctorListAdapter, whose last step requests the
    // first page.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    DividerItemDecoration divider =
        new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
    divider.setDrawable(
        ContextCompat.getDrawable(getActivity(), R.drawable.inset_15dp_gray_divider));
    recyclerView.addItemDecoration(divider);
    doctorListAdapter();
  }

  private void doctorListAdapter() {
    adapter = new LoadingAdapter<ResDoctorListBean.DataBean, BaseViewHolder>(
        R.layout.free_consult_item_doctor_list, null) {
      @Override
      protected void convert(BaseViewHolder helper, ResDoctorListBean.DataBean profileBean) {
        // The default doctor picture stands in both while the portrait loads and when it fails to
        // load.
        Glide.with(getActivity())
            .load(profileBean.getPortrait())
            .placeholder(R.mipmap.pic_doctor)
            .error(R.mipmap.pic_doctor)
            .transform(new CircleImageTransformer(getActivity()))
            .into((ImageView) helper.itemView.findViewById(R.id.iv_head_icon));

        helper.setText(R.id.tv_doctor_name, profileBean.getDoctor_name());
        // A missing title becomes "无" while a missing department drops the separator: title "A"
        // with no department gives "A", and no title with department "B" gives "无 | B".
        helper.setText(R.id.tv_doctor_title_department,(TextUtils.isEmpty(profileBean.getTitle_show())?"无":profileBean.getTitle_show()) +(TextUtils.isEmpty(profileBean.getClinical_department_show())?"":" | "+profileBean.getClinical_department_show()));
        helper.setText(R.id.tv_doctor_desc, "擅长：" + (TextUtils.isEmpty(profileBean.getBe_adapt_at())?"无":profileBean.getBe_adapt_at()));
        helper.setText(R.id.tv_doctor_hospital, TextUtils.isEmpty(profileBean.getHospital_name()) ? "无" : profileBean.getHospital_name());

        // Only these three status codes set the label's text and background.
        if (Mapping.DoctorOnlineStatus.OFFLINE.getCode() == profileBean.getStatus()) {
          helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.OFFLINE.getName())
              .setBackgroundRes(R.id.tv_doctor_online_status,
                  R.drawable.shape_doctor_offline_bg);
        } else if (Mapping.DoctorOnlineStatus.ONLINE.getCode() == profileBean.getStatus()) {
          helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.ONLINE.getName())
              .setBackgroundRes(R.id.tv_doctor_online_status,
                  R.drawable.shape_doctor_online_bg);
        } else if (Mapping.DoctorOnlineStatus.BUSY.getCode() == profileBean.getStatus()) {
          helper.setText(R.id.tv_doctor_online_status, Mapping.DoctorOnlineStatus.BUSY.getName())
              .setBackgroundRes(R.id.tv_doctor_online_status,
                  R.drawable.shape_doctor_busy_bg);
        }
        // The price text is set only when free-inquiry info is present.
        if (profileBean.getFree_inquiry_info() != null){
          helper.setText(R.id.tv_chronic_disease_price, "￥" + profileBean.getFree_inquiry_info().getPrice());
        }
        helper.itemView.findViewById(R.id.iv_chronic_disease).setEnabled(true);
        helper.itemView.findViewById(R.id.ll_chronic_disease).setEnabled(true);
        // Registering ll_chronic_disease here is what lets the child-click listener in
        // setListItemClicked receive its taps.
        helper.addOnClickListener(R.id.ll_chronic_disease);
        helper.setTextColor(R.id.tv_label_chronic_disease, ContextCompat.getColor(getActivity(), R.color.color_161616));
        helper.setTextColor(R.id.tv_chronic_disease_price, ContextCompat.getColor(getActivity(), R.color.color_FF736E));
      }
    };
    adapter.setLoadMoreView(new ListLoadMoreView());
    // The empty view appears when a loaded list has no rows; the error view below is shown by
    // refreshFail.
    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_doctor_data, null, false));
    View mNetworkErrorView = LayoutInflater.from(getActivity())
        .inflate(R.layout.common_network_error_layout, null, false);
    mNetworkErrorView.findViewById(R.id.btn_retry)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Retry takes the same path as pull-to-refresh, asking the activity to refresh the
            // current query.
            onRefresh(refreshLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
    adapter.setErrorView(mNetworkErrorView);
    setListItemClicked();
    refreshLayout.setOnRefreshListener(this);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Hides the keyboard as soon as the user starts dragging the list.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          ImeUtil.hideSoftKeyboard(getActivity(), recyclerView);
        }
      }
    });
    // Requests the first page only after the adapter is attached, so the result has an adapter to
    // fill.
    onRefresh(refreshLayout);
  }

  private void setListItemClicked() {
    adapter.setOnItemClickListener((adapter, view, position) -> {
      ResDoctorListBean.DataBean bean = (ResDoctorListBean.DataBean) adapter.getData().get(position);
      // Opens the doctor detail page with the tapped row's name and id.
      DoctorDetailActivity.toFlutterPage(bean.getDoctor_name(), bean.getId());
    });
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      ResDoctorListBean.DataBean bean = (ResDoctorListBean.DataBean) adapter.getData().get(position);
      if (view.getId() == R.id.ll_chronic_disease) {
        // Opens the consultation request with the doctor's id and name and the picture
        // consultation type code.
        Intent intent = new Intent(getActivity(), OnlineConsultApplyActivity.class);
        intent.putExtra("extra_doctor_id", bean.getId());
        intent.putExtra("extra_consult_type", Mapping.ConsultMethod.PICTURE.getCode());
        intent.putExtra("extra_doctor_name", bean.getDoctor_name());
        startActivity(intent);
      }
    });
  }

  /**
   * synchronized serializes calls on this instance. Page 1 of 3 replaces the rows, enables
   * load-more, scrolls to top if non-empty, then calls loadMoreComplete. Page 3 of 3 appends and
   * calls loadMoreEnd(false), and page 1 of 1 replaces and calls loadMoreEnd(true).
   */
  public synchronized void setDoctorList(List<ResDoctorListBean.DataBean> doctorList, int currentPage,
      int totalPage) {
    if (getActivity() == null) {
      return;
    }
    // Stops the pull-to-refresh spinner whether this page came from a refresh or from load-more.
    refreshLayout.finishRefresh();
    if (currentPage == 1) {
      adapter.replaceData(doctorList);
      if (currentPage < totalPage) {
        // The load-more listener is attached only for a first page with more pages to follow.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
      }
      if (doctorList.size() > 0) {
        recyclerView.scrollToPosition(0);
      }
    } else {
      adapter.addData(doctorList);
    }
    if (currentPage < totalPage) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd(currentPage == 1);
    }
  }

  public void setLoadMoreFail() {
    if (getActivity() == null) {
      return;
    }
    adapter.loadMoreFail();
  }

  public void refreshFail() {
    if (getActivity() == null) {
      return;
    }
    refreshLayout.finishRefresh();
    // Replaces the list content with the network error view, whose retry button calls onRefresh.
    adapter.showErrorView();
  }

  public void autoRefresh() {
    if (getActivity() == null) {
      return;
    }
    // Starts the refresh layout's own refresh, which reports back through onRefresh.
    refreshLayout.autoRefresh();
  }

  @Override
  public void onLoadMoreRequested() {
    if (getActivity() == null) {
      return;
    }
    ((FreeConsultDoctorListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListLoadMore();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    if (getActivity() == null) {
      return;
    }
    ((FreeConsultDoctorListFragmentContract.DelegateParentView) getActivity()).delegateDoctorListRefreshCurrent();
  }
}
