/*
 * A hospital search screen that returns the hospital the user picks to the screen that started it.
 * Each edit in the search box reschedules a delayed runnable, so the presenter's getSelectHospital
 * runs only after typing pauses. The presenter's showSelectHospital callback replaces the
 * adapter's list, and tapping a row puts that DataBean in the result Intent and finishes. The view
 * fields are filled by SelectHospitalActivity_ViewBinding, which also routes the back and
 * clear-icon clicks to onViewClicked. The pending runnable is shared between doSearch and
 * onDestroy through edtSearchKey's message queue.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;
import com.zennerix.internet_hospital_patient.onlineconsult.adapter.SelectHospitalAdapter;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.SelectHospitalContract;
import com.zennerix.internet_hospital_patient.onlineconsult.presenter.SelectHospitalPresenter;
import com.evnonor.framework.util.ImeUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalActivity
    extends MVPActivityImpl<SelectHospitalContract.Presenter>
    implements SelectHospitalContract.View, TextWatcher,
    BaseQuickAdapter.OnItemClickListener {

  /**
   * The caller reads the chosen DataBean under this extra key when the result is RESULT_OK.
   */
  public static final String KEY_BUNDLE_DATA = "key_bundle_data";

  /**
   * The debounce delay in milliseconds, measured from the last edit, not the first.
   */
  private static final int SEARCH_INTERVAL_TIME = 500;

  /**
   * These fields are package-private so the binding class can assign them, and initView reads
   * them, so binding must run before initView.
   */
  ImageView ivIconSearch;
  ImageView ivIconDelete;
  EditText edtSearchKey;
  RecyclerView recyclerView;
  private SelectHospitalAdapter adapter;
  /**
   * Blank or whitespace-only text sends no request, but non-blank text is sent untrimmed. For
   * example, "  " does nothing, while " abc " is sent as " abc ".
   */
  private Runnable selectKeyRunnable = new Runnable() {
    @Override
    public void run() {
      if (TextUtils.isEmpty(edtSearchKey.getText().toString().trim())) {
        return;
      }
      mPresenter.getSelectHospital(edtSearchKey.getText().toString());
    }
  };

  @Override
  protected SelectHospitalContract.Presenter createPresenter() {
    return new SelectHospitalPresenter();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_select_hospital;
  }

  @Override
  protected void initView() {
    super.initView();
    setTitleText("就诊医院");
    edtSearchKey.addTextChangedListener(this);
    // The adapter starts with an empty list, so the screen shows no rows until the first result or
    // a clear replaces the data.
    adapter = new SelectHospitalAdapter(new ArrayList<>());
    adapter.setOnItemClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // Starting a drag hides the soft keyboard so the results can be browsed; settling and idle
    // states leave it as it is.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          // 隐藏键盘
          ImeUtil.hideSoftKeyboard(SelectHospitalActivity.this, recyclerView);
        }
      }
    });
    edtSearchKey.requestFocus();
  }

  /**
   * This is reached through the binding's debounced click listeners. Clearing the text fires the
   * text watcher, which empties the list and schedules a search that then returns without a
   * request because the text is blank.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.iv_icon_delete:
        edtSearchKey.setText("");
        break;
      default:
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The clear icon is shown only while there is text to delete.
    ivIconDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    // The list is emptied here because the runnable skips blank text, so no response would ever
    // clear the old results.
    if (s.length() == 0) {
      adapter.replaceData(new ArrayList<ResSelectHospitalBean.DataBean>());
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    doSearch();
  }

  private void doSearch() {
    // Removing before posting keeps at most one pending search. For example, edits at 0, 200 and
    // 400 ms produce a single request at 900 ms, using the text at that moment.
    edtSearchKey.removeCallbacks(selectKeyRunnable);
    edtSearchKey.postDelayed(selectKeyRunnable, SEARCH_INTERVAL_TIME);
  }

  @Override
  public void showSelectHospital(List<ResSelectHospitalBean.DataBean> data) {
    // Each response replaces the whole list rather than appending to it.
    adapter.replaceData(data);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ResSelectHospitalBean.DataBean item = this.adapter.getData().get(position);
    Intent intent = new Intent();
    intent.putExtra(KEY_BUNDLE_DATA, item);
    // The result must be set before finish so the caller receives RESULT_OK and the extra.
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onDestroy() {
    // A search still queued after destruction would call the presenter, so it is cancelled.
    // edtSearchKey is null once the binding's unbind has run, hence the check.
    if (edtSearchKey != null && selectKeyRunnable != null) {
      edtSearchKey.removeCallbacks(selectKeyRunnable);
    }
    super.onDestroy();
  }
}
