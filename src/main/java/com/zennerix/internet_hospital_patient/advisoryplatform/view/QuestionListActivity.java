/*
 * Shows the user's own questions as a paged list, optionally filtered by a begin/end date range
 * picked from date dialogs. initView builds the adapter with an empty view, an error view and item
 * clicks that open the question detail. Clicks on the date fields, the query button and the back
 * icon all arrive in onClick through the binding class. The presenter runs query and loadMore and
 * reports back through setData, setLoadMoreFail and setRefreshFail. Returning from
 * InitiateQuestionActivity with RESULT_OK triggers a fresh query without dates.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.advisoryplatform.adapter.AdvisoryPlatformIndexQuestionAdapter;
import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionListContract;
import com.zennerix.internet_hospital_patient.advisoryplatform.presenter.QuestionListPresenter;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogDatePicker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.DateUtil;
import com.evnonor.framework.view.RecyclerViewVerticalDivider;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的提问
 */

public class QuestionListActivity extends MVPActivityImpl<QuestionListContract.Presenter>
		implements QuestionListContract.View, BaseQuickAdapter.RequestLoadMoreListener {
	/**
	 * These fields are package-private so QuestionListActivity_ViewBinding can assign them
	 * directly before initView reads them.
	 */
	RecyclerView recyclerView;
	EditText    edtEndTime;
	EditText    edtBeginTime;
	ViewGroup   rootView;
	Button      btnQuery;
	private View                               emptyView;
	private Button                             btnInquiry;
	private AdvisoryPlatformIndexQuestionAdapter questionAdapter;
	private DialogDatePicker                    dialogDatePicker;

	@Override
	protected QuestionListContract.Presenter createPresenter() {
		return new QuestionListPresenter();
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText("我的提问");
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		questionAdapter = new AdvisoryPlatformIndexQuestionAdapter(this);
		recyclerView.setAdapter(questionAdapter);
		RecyclerViewVerticalDivider verticalDivider = new RecyclerViewVerticalDivider(this);
		verticalDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_15dp_divider_f6faf9));
		recyclerView.addItemDecoration(verticalDivider);
		questionAdapter.setLoadMoreView(new ListLoadMoreView());

		emptyView = getLayoutInflater().inflate(R.layout.layout_empty_my_question_data, null, false);
		btnInquiry = emptyView.findViewById(R.id.btn_inquiry);
		btnInquiry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToInquiry();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		questionAdapter.setEmptyView(emptyView);
		View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.common_network_error_layout, null, false);
		errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry reuses the query button's click path, so the current date fields and their
				// validation apply to the reload.
				btnQuery.performClick();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		questionAdapter.setErrorView(errorView);

		questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ResQuestionListBean.DataBean item = (ResQuestionListBean.DataBean) adapter.getData().get(position);
				Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
				intent.putExtra("extra_question_id", item.getId());
				// Detail screen gets type 1 for the user's own question and 2 otherwise.
				intent.putExtra("extra_question_type", item.isIs_mine() ? 1 : 2);
				startActivity(intent);
			}
		});
	}

	/**
	 * Request code 200 is the one onActivityResult checks for.
	 */
	private void jumpToInquiry() {//跳转到问诊
		startActivityForResult(new Intent(this, InitiateQuestionActivity.class), 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200 && resultCode == RESULT_OK) {
			// Null dates mean an unfiltered reload; the date fields keep whatever text they hold.
			mPresenter.query(null, null);
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back: {
				onBackPressed();
				break;
			}
			case R.id.btn_query: {
				String beginTime = edtBeginTime.getText().toString();
				String endTime = edtEndTime.getText().toString();
				// Only a half-filled range is rejected: both empty or both set reach the query,
				// while begin empty with end "2023-05-01" stops with a toast.
				if (TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
					showToast("请选择开始日期");
					// The early return skips the tracking call at the end, so it is made here to
					// keep one track per click.
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				} else if (TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(beginTime)) {
					showToast("请选择结束日期");
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				mPresenter.query(beginTime, endTime);
				break;
			}
			case R.id.edt_end_time: {
				String beginTime = edtBeginTime.getText().toString();
				String endTime = edtEndTime.getText().toString();
				Calendar startDate = null;
				// An empty end field falls back to today, while an empty begin field stays null.
				Calendar endDate = Calendar.getInstance();
				Calendar rightNow = Calendar.getInstance();
				if (!TextUtils.isEmpty(endTime)) {
					endDate = parseDate(endTime);
				}
				if (!TextUtils.isEmpty(beginTime)) {
					startDate = parseDate(beginTime);
				}
				if (dialogDatePicker == null) {
					dialogDatePicker = new DialogDatePicker();
				}
				// The picker receives the begin date (or null), the current moment and the current
				// end date (or today). The chosen date is written back as year-month-day text.
				dialogDatePicker.show(this, rootView, startDate, rightNow, endDate, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						edtEndTime.setText(DateUtil.getYMDDate(date.getTime()));
					}
				});
				break;
			}
			case R.id.edt_begin_time: {
				String beginTime = edtBeginTime.getText().toString();
				String endTime = edtEndTime.getText().toString();
				// Both dates default to today here when their fields are empty.
				Calendar startDate = Calendar.getInstance();
				Calendar endDate = Calendar.getInstance();

				if (!TextUtils.isEmpty(beginTime)) {
					startDate = parseDate(beginTime);
				}
				if (!TextUtils.isEmpty(endTime)) {
					endDate = parseDate(endTime);
				}
				if (dialogDatePicker == null) {
					dialogDatePicker = new DialogDatePicker();
				}
				// The begin picker receives null, the end date (or today) and the current begin
				// date (or today). The choice is stored as year-month-day text.
				dialogDatePicker.show(this, rootView, null, endDate, startDate, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						edtBeginTime.setText(DateUtil.getYMDDate(date.getTime()));
					}
				});
				break;
			}
		}
		// Every path that does not return early is tracked here exactly once.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Used for both begin and end text despite the parameter name. DateUtil.parseLong2 turns the
	 * field text into epoch millis for the Calendar.
	 */
	private Calendar parseDate(String endTime) {
		long dateTime = DateUtil.parseLong2(endTime);
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(dateTime);
		return instance;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_question_list;
	}

	@Override
	public void setLoadMoreFail() {
		questionAdapter.loadMoreFail();
	}

	@Override
	public void setRefreshFail() {
		questionAdapter.showErrorView();
	}

	/**
	 * True when either date field has text, matching the check setData uses to decide on the
	 * empty-view button.
	 */
	private boolean hasFilterOptions() {
		return !TextUtils.isEmpty(edtBeginTime.getText().toString())
				|| !TextUtils.isEmpty(edtEndTime.getText().toString());
	}

	@Override
	public void setData(List<ResQuestionListBean.DataBean> data, int pageNo, int totalPage) {
		boolean hasFilterOptions = hasFilterOptions();
		// With a date filter active, an empty result shows no button to start a new question.
		if (hasFilterOptions) {//设置筛选条件的情况下
			btnInquiry.setVisibility(View.GONE);
		} else {
			btnInquiry.setVisibility(View.VISIBLE);
		}
		// Page 1 replaces the list and attaches the load-more listener only if more pages remain.
		// For pageNo=1, totalPage=3: replace, enable load more, loadMoreComplete. For pageNo=1,
		// totalPage=1: replace, then loadMoreEnd(true).
		if (pageNo == 1) {//刷新
			questionAdapter.replaceData(data);
			if (pageNo < totalPage) {
				questionAdapter.setOnLoadMoreListener(this, recyclerView);
				questionAdapter.setEnableLoadMore(true);
			}
			if (data.size() > 0) {
				recyclerView.scrollToPosition(0);
			}
		} else {//加载更多
			// Later pages append. For pageNo=3, totalPage=3 the data is added, then
			// loadMoreEnd(false) closes paging.
			questionAdapter.addData(data);
		}
		if (pageNo < totalPage) {
			questionAdapter.loadMoreComplete();
		} else {
			questionAdapter.loadMoreEnd(pageNo == 1);
		}
	}

	@Override
	public void onLoadMoreRequested() {
		// The presenter fetches the next page, which arrives back through setData with pageNo
		// above 1.
		mPresenter.loadMore();
	}
}
