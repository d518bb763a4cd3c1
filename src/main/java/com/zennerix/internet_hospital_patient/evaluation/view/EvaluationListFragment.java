/*
 * Shows one page of the patient's evaluations as a paged list, either orders still to be rated or
 * orders already rated. The page kind is fixed when the data is initialised, and it picks the row
 * layout and what each tap opens. This class fetches nothing itself: refresh and load-more are
 * handed to the host activity, which must implement the delegate-parent interface and later calls
 * setData, refreshFail or loadMoreFail. When the submit screen returns success, the list is
 * requested again.
 */
package com.zennerix.internet_hospital_patient.evaluation.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.netease.nim.uikit.common.media.imagepicker.image.CircleImageTransformer;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.LoadingAdapter;
import com.zennerix.internet_hospital_patient.evaluation.contract.EvaluationListFragmentContract;
import com.zennerix.internet_hospital_patient.evaluation.presenter.EvaluationListFragmentPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.willy.ratingbar.BaseRatingBar;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.List;

public class EvaluationListFragment extends MVPCompatFragmentImpl<EvaluationListFragmentContract.Presenter>
    implements EvaluationListFragmentContract.View, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Page kinds are stored under "type"; any value other than TYPE_EVALUATED is treated as the
   * to-be-evaluated page.
   */
  public static final int TYPE_TO_BE_EVALUATED =1;
  public static final int TYPE_EVALUATED = 2;
  RecyclerView recyclerView;
  /**
   * The adapter is created in initData, so setData and the failure callbacks assume initData has
   * already run.
   */
  private LoadingAdapter<ResEvaluationListBean.DataBean, BaseViewHolder> adapter;
  private int type;
  private int index;

  /**
   * Packs index and type into the arguments bundle, under the same keys that initData reads back.
   */
  public static EvaluationListFragment newInstance(int index, int type){
    EvaluationListFragment instance = new EvaluationListFragment();
    Bundle bundle =new Bundle();
    bundle.putInt("index",index);
    bundle.putInt("type",type);
    instance.setArguments(bundle);
    return instance;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_evaluation_list;
  }

  @Override
  protected EvaluationListFragmentContract.Presenter createPresenter() {
    return new EvaluationListFragmentPresenter();
  }

  @Override
  protected void initView() {
    super.initView();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // If a key is missing, the page falls back to to-be-evaluated and index 0.
    type = savedInstanceState.getInt("type",TYPE_TO_BE_EVALUATED);
    index = savedInstanceState.getInt("index",0);
    if (type == TYPE_EVALUATED){
      adapter = new LoadingAdapter<ResEvaluationListBean.DataBean, BaseViewHolder>(R.layout.item_my_evaluation_list_evaluated,null) {
        @Override
        protected void convert(BaseViewHolder helper, ResEvaluationListBean.DataBean item) {
          BaseRatingBar simpleRatingBar = helper.itemView.findViewById(R.id.simpleRatingBar);
          try {
            // The mark arrives as text. "4.5" shows four and a half stars, while null or
            // non-numeric text sets the bar to zero.
            float score = Float.parseFloat(item.getMark());
            simpleRatingBar.setRating(score);
          }catch (Exception e){
            simpleRatingBar.setRating(0);
          }
          // Pharmacists get the pharmacist placeholder and error image; every other profession
          // gets the doctor one.
          int defaultIcon = (item.getProfession() == Mapping.Profession.PHARMACIST.getCode())
              ? R.mipmap.pic_pharmacist:R.mipmap.pic_doctor;
          Glide.with(EvaluationListFragment.this.getActivity())
              .load(item.getPortrait())
              .placeholder(defaultIcon)
              .error(defaultIcon)
              .transform(new CircleImageTransformer(EvaluationListFragment.this.getActivity()))
              .into((ImageView) (helper.itemView.findViewById(R.id.iv_head_icon)));
          helper.setText(R.id.tv_doctor_name,item.getDoctor_name())
              .setText(R.id.tv_doctor_title,item.getTitle())
              .setText(R.id.tv_hospital_name,item.getHospital_name())
              .setText(R.id.tv_department,item.getDepartment())
              .setText(R.id.tv_service_type,item.getMarking_order_type_show());
        }
      };
    }else {
      adapter = new LoadingAdapter<ResEvaluationListBean.DataBean, BaseViewHolder>(R.layout.item_my_evaluation_list_to_be_evaluate,null) {
        @Override
        protected void convert(BaseViewHolder helper, ResEvaluationListBean.DataBean item) {
          int defaultIcon = (item.getProfession() == Mapping.Profession.PHARMACIST.getCode())
              ? R.mipmap.pic_pharmacist:R.mipmap.pic_doctor;
          Glide.with(EvaluationListFragment.this.getActivity())
              .load(item.getPortrait())
              .placeholder(defaultIcon)
              .error(defaultIcon)
              .transform(new CircleImageTransformer(EvaluationListFragment.this.getActivity()))
              .into((ImageView) (helper.itemView.findViewById(R.id.iv_head_icon)));
          helper.setText(R.id.tv_doctor_name,item.getDoctor_name())
              .setText(R.id.tv_doctor_title,item.getTitle())
              .setText(R.id.tv_hospital_name,item.getHospital_name())
              .setText(R.id.tv_department,item.getDepartment())
              .setText(R.id.tv_service_type,item.getMarking_order_type_show());
          // Only to-be-evaluated rows register a child click, on the evaluate button, so the child
          // listener below only fires on that page.
          helper.addOnClickListener(R.id.btn_eval);
        }
      };
    }
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, and the cast is needed because the
        // listener receives a raw adapter.
        ResEvaluationListBean.DataBean item = ((ResEvaluationListBean.DataBean) adapter.getData().get(position));
        Intent intent =new Intent(EvaluationListFragment.this.getActivity(),SubmitEvaluationActivity.class);
        // The row id is what SubmitEvaluationActivity loads and submits against; request code 200
        // is not checked in onActivityResult.
        intent.putExtra(SubmitEvaluationActivity.EXTRA_COMMENT_ID,item.getId());
        EvaluationListFragment.this.startActivityForResult(intent,200);
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rated rows open the detail screen. Tapping the body of a to-be-evaluated row does
        // nothing; only its button acts.
        if (type == TYPE_EVALUATED){
          ResEvaluationListBean.DataBean item = ((ResEvaluationListBean.DataBean) adapter.getData().get(position));
          Intent intent =new Intent(EvaluationListFragment.this.getActivity(),EvaluationDetailActivity.class);
          // This literal is the same string as SubmitEvaluationActivity.EXTRA_COMMENT_ID.
          intent.putExtra("extra_comment_id",item.getId());
          EvaluationListFragment.this.startActivity(intent);
        }
      }
    });
    /**
     * 加载更多时候的 view
     */
    ListLoadMoreView listLoadMoreView = new ListLoadMoreView();
    adapter.setLoadMoreView(listLoadMoreView);
    /**
     * 没有数据的时候的占位布局
     */
    View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message_data, null, false);
    // 替换占位
    ImageView ivIcon = emptyView.findViewById(R.id.iv_icon);
    TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
    // Replaces the icon and text of the shared empty layout with the no-evaluations message.
    ivIcon.setImageResource(R.mipmap.icon_news_nodata);
    tvDesc.setText("暂无评价");

    adapter.setEmptyView(emptyView);

    View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
    View btnRetry = errorView.findViewById(R.id.btn_retry);
    // Retry asks the host to reload this list, the same path as the first load.
    btnRetry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        refresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });

    adapter.setErrorView(errorView);

    RecyclerViewVerticalDivider divider = new RecyclerViewVerticalDivider(getActivity());
    divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_15dp_divider_f6faf9));
    recyclerView.addItemDecoration(divider);
    recyclerView.setAdapter(adapter);
    // The first load starts as soon as the adapter and divider are attached.
    refresh();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK, whatever the request code, refetches the list after the submit screen reports
    // success.
    if (resultCode == Activity.RESULT_OK){
      refresh();
    }
  }

  public int getIndex() {
    return index;
  }

  /**
   * Host callback for when fetching a later page fails; the adapter's footer switches to its
   * failure state.
   */
  public void loadMoreFail() {
    adapter.loadMoreFail();
  }

  public void refreshFail() {
    // A response that arrives after the fragment has detached is ignored.
    if (getActivity() == null) return;
    // Shows the error view registered in initData, whose retry button calls refresh.
    adapter.showErrorView();
  }

  /**
   * Pages are 1-based: page 1 replaces the list and later pages append. For example, page 1 of 3
   * replaces the data, enables load-more and calls loadMoreComplete; page 3 of 3 appends and calls
   * loadMoreEnd(false); page 1 of 1 replaces the data and calls loadMoreEnd(true).
   */
  public void setData(List<ResEvaluationListBean.DataBean> result, int curPage, int totalPages) {
    if (curPage == 1) {
      // 重置适配器数据
      adapter.replaceData(result);
      // 还有下一页时开启加载更多
      if (curPage < totalPages) {
        // Load-more is only switched on here, when a first page reports further pages.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
      }
      // 有数据时滚动到顶部
      if (result.size() > 0) {
        recyclerView.scrollToPosition(0);
      }
    } else {
      // 累加数据
      adapter.addData(result);
    }
    // 是否还有页面, 决定加载更多结束时的动画
    if (curPage < totalPages) {
      // 当前数据下载完成, 加载更多结束
      adapter.loadMoreComplete();
    } else {
      // This is true only when the last page is also the first, as in a single-page list.
      boolean isRefresh = (curPage == 1);
      adapter.loadMoreEnd(isRefresh);
    }
  }

  @Override
  public void onLoadMoreRequested() {
    // The host activity must implement DelegateParentView, or this cast fails; the host fetches
    // the next page and reports back through setData.
    if (getActivity() == null) return;
    ((EvaluationListFragmentContract.DelegateParentView) getActivity()).delegateListLoadMore();
  }

  /**
   * 刷新
   */
  private void refresh(){
    // Passes this fragment so the host knows which list to reload and whom to call back.
    if (getActivity() == null) return;
    ((EvaluationListFragmentContract.DelegateParentView) getActivity()).delegateListRefresh(this);
  }

}
