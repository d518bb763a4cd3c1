/*
 * Presents a search screen that switches between stored search history chips and server search
 * suggestions, depending on the text box. History is kept in SharedPreferences under KEY as a JSON
 * string array, newest first and capped at ten entries. getHistoryList reads it into the shared
 * list field, and saveSearchList writes it back. An empty box shows history, while typed text
 * fires searchSuggest, whose RxJava reply fills the suggestion list. Tapping a chip or a
 * suggestion, or pressing search, posts a SearchEvent on the EventBus, and bySearchAction lets a
 * search-key press post one directly when no suggestions arrive.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSearchSuggestBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.SearchSuggestBean;
import com.zennerix.internet_hospital_patient.common.util.ScreenUtils;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.onlineconsult.event.SearchEvent;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.SharedPreUtil;
import com.evnonor.framework.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索主页
 */
public class DepartmentHistorySearchFragment extends Fragment {

    /**
     * SharedPreferences key for the history JSON array, read by getHistoryList and written by
     * saveSearchList and the clear dialog.
     */
    public static final String KEY = "search_history";

    private EditText editSearch;
    private RelativeLayout rlHistory;//历史搜索
    private RecyclerView rvHistory;//历史搜索列表
    private TextView tvHistory;
    private ImageView ivClearHistory;//清空
    private SearchHistoryAdapter historyAdapter;
    /**
     * Cached history; getHistoryList replaces it with a new list each time it runs rather than
     * editing it in place.
     */
    private List<String> list;
    private View rootView;
    private TextView tvCancel;
    private ImageView ivClearSearch;//清空搜索框
    private RecyclerView rvSuggest;//搜索建议列表
    private SearchSuggestAdapter suggestAdapter;
    /**
     * Set when the keyboard action fires and reset by any text change; searchSuggest's callbacks
     * read it to decide whether to post a SearchEvent themselves.
     */
    private boolean bySearchAction;//搜索是否是以为点击搜索键
    private MvpModel mModel;
    private CompositeDisposable mSubscriptions;
    /**
     * Holds only the most recently added subscription; every one is also kept in mSubscriptions.
     */
    private Disposable disposable;

    /**
     * The composite is created lazily on the first request, so onDestroy must null-check it.
     */
    protected void addSubscription(Disposable subs) {
        if (this.mSubscriptions == null) {
            this.mSubscriptions = new CompositeDisposable();
        }
        disposable = subs;
        this.mSubscriptions.add(subs);

    }

    public boolean isHidden;

    /**
     * Records the hidden state and reports the change to the Sensors Data analytics helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * searchSuggest depends on mModel; it is created at the end of onCreateView, before any
     * listener can fire from user input.
     */
    private void initData() {
        mModel = new MvpModel();
    }

    private void initHistoryView() {
        //显示历史搜索
        historyAdapter = new SearchHistoryAdapter(getActivity());
        // The header text and clear icon show only when history has at least one entry; otherwise
        // the adapter keeps its empty initial data.
        if (list != null && list.size() > 0) {
            tvHistory.setVisibility(View.VISIBLE);
            ivClearHistory.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(list);
        } else {
            tvHistory.setVisibility(View.GONE);
            ivClearHistory.setVisibility(View.GONE);
        }


        // Lays history chips out in wrapping rows, with 10dp and 15dp gaps converted to pixels for
        // the current screen.
        rvHistory.setLayoutManager(ChipsLayoutManager.newBuilder(getActivity())
                .build());
        rvHistory.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dp2px(getActivity(), 10), ScreenUtils.dp2px(getActivity(), 15)));
        rvHistory.setAdapter(historyAdapter);

        //清除历史搜索
        ivClearHistory.setOnClickListener(view -> {
            // The confirm dialog is hosted by the child fragment manager, so it is tied to this
            // fragment's lifecycle.
            new DialogConfirm.Builder()
                    .content("确定清楚全部搜索记录？")
                    .negativeMenuText("取消")
                    .positiveMenuText("确定")
                    .callback(new BaseDialogFragment.BaseDialogCallback() {
                        @Override
                        public void buttonRight(View view) {
                            super.buttonRight(view);
                            // Storing an empty string makes getHistoryList and saveSearchList
                            // treat history as empty; notifyAdapter with an empty list then hides
                            // the header and clear icon.
                            SharedPreUtil.putString(getActivity(), KEY, "");
                            historyAdapter.setNewData(null);
                            notifyAdapter(new ArrayList<>());
                        }
                    })
                    .build()
                    .show(getChildFragmentManager(), DialogConfirm.class.getSimpleName());

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // A tapped chip posts its text as a SearchEvent; the stored history order is left
        // unchanged.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> EventBus.getDefault().post(new SearchEvent(historyAdapter.getItem(position))));

        //取消搜索
        tvCancel.setOnClickListener(view -> {
            // A null keyword is what the SearchEvent subscriber receives on cancel.
            EventBus.getDefault().post(new SearchEvent(null));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //清空搜索内容
        ivClearSearch.setOnClickListener(view -> {
            // Clearing the text fires afterTextChanged, which switches back to the history view.
            editSearch.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void initSuggestView() {
        //搜索建议适配器
        suggestAdapter = new SearchSuggestAdapter(getActivity());
        rvSuggest.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSuggest.setAdapter(suggestAdapter);

        //搜索建议点击事件
        suggestAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Posts the suggestion text and records it as the newest history entry.
            EventBus.getDefault().post(new SearchEvent(suggestAdapter.getItem(position).getName()));
            saveSearchList(getActivity(), suggestAdapter.getItem(position).getName());
        });


        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears a pending search-key press, so replies for typed text only fill
                // the suggestion list.
                bySearchAction = false;
                // Emptiness is checked on the raw text, but the query below is trimmed: for "  "
                // the box is not empty, so searchSuggest runs with "".
                if (editSearch.getText().toString().length() == 0) {//输入框的内容为空，显示历史
                    rvHistory.setVisibility(View.VISIBLE);
                    rvSuggest.setVisibility(View.GONE);
                    // Re-reads preferences so terms saved since the view was built appear; this
                    // also refreshes the list field used on the next lines.
                    getHistoryList();
                    historyAdapter.setNewData(list);
                    notifyAdapter(list);
                } else {
                    rvHistory.setVisibility(View.GONE);
                    rvSuggest.setVisibility(View.VISIBLE);
                    searchSuggest(editSearch.getText().toString().trim());
                }
            }
        });

        //搜索按钮点击
        editSearch.setOnEditorActionListener((view, actionId, event) -> {
            bySearchAction = true;
            // Only the IME search action is consumed by returning true; other actions return false
            // and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(editSearch.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入关键字");
                } else {
                    // The untrimmed text is sent here, unlike the trimmed key sent from
                    // afterTextChanged.
                    searchSuggest(editSearch.getText().toString());
                    saveSearchList(getActivity(), editSearch.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Each call adds a new subscription, and nothing here disposes earlier requests, so their
     * replies can also update the list.
     */
    private void searchSuggest(String searchKey) {
        addSubscription(mModel.getConsultService()
                .getSearchSuggest(searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResSearchSuggestBean>() {
                    @Override
                    protected void onFailure(int status, String desc) {
                        // On failure during a search-key press, the keyword is posted once and the
                        // flag is cleared so a later callback cannot post it again.
                        if (bySearchAction) {
                            bySearchAction = false;
                            EventBus.getDefault().post(new SearchEvent(searchKey));
                        }
                    }

                    @Override
                    protected void onSuccess(ResSearchSuggestBean result, int status, String desc) {
                        // Builds one list with doctor names first (doctor icon), then departments,
                        // then hospitals, skipping null or empty groups; for example, 2 names, 0
                        // departments and 1 hospital give 3 rows in that order.
                        List<SearchSuggestBean> searchSuggestBeanList = new ArrayList<>();
                        if (result.getData().getName() != null && result.getData().getName().size() > 0) {
                            for (int i = 0; i < result.getData().getName().size(); i++) {
                                searchSuggestBeanList.add(new SearchSuggestBean(R.mipmap.icon_doctor, result.getData().getName().get(i)));
                            }
                        }
                        if (result.getData().getDepartment() != null && result.getData().getDepartment().size() > 0) {
                            for (int i = 0; i < result.getData().getDepartment().size(); i++) {
                                searchSuggestBeanList.add(new SearchSuggestBean(R.mipmap.icon_department, result.getData().getDepartment().get(i)));
                            }
                        }
                        if (result.getData().getHospital() != null && result.getData().getHospital().size() > 0) {
                            for (int i = 0; i < result.getData().getHospital().size(); i++) {
                                searchSuggestBeanList.add(new SearchSuggestBean(R.mipmap.icon_hospital, result.getData().getHospital().get(i)));
                            }
                        }
                        suggestAdapter.setNewData(searchSuggestBeanList);
                        // A search-key press that yields no suggestions posts the keyword
                        // directly; if suggestions exist, the user picks from the list instead.
                        if (searchSuggestBeanList.isEmpty() && bySearchAction) {
                            bySearchAction = false;
                            EventBus.getDefault().post(new SearchEvent(searchKey));
                        }
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建视图
        rootView = inflater.inflate(R.layout.fragment_search_history, container, false);

        rvHistory = rootView.findViewById(R.id.rvListHistory);
        rvSuggest = rootView.findViewById(R.id.rv_search_result);
        ivClearHistory = rootView.findViewById(R.id.ivClearHistory);
        editSearch = rootView.findViewById(R.id.edit_search);
        tvCancel = rootView.findViewById(R.id.tv_cancel_search);
        ivClearSearch = rootView.findViewById(R.id.iv_icon_delete);
        rlHistory = rootView.findViewById(R.id.rlHistory);
        tvHistory = rootView.findViewById(R.id.tvHistory);

        // History is loaded before initHistoryView, which decides header visibility from list.
        list = getHistoryList();

        initHistoryView();
        initSuggestView();
        //初始化数据
        initData();
        return rootView;
    }

    /**
     * A missing or empty preference yields a new empty list; otherwise fastjson parses the stored
     * array. The result is both stored in list and returned.
     */
    public List<String> getHistoryList() {
        String str = SharedPreUtil.getString(getActivity(), KEY, "");
        if (TextUtils.isEmpty(str)) {
            list = new ArrayList<>();
        } else {
            list = JSON.parseArray(str, String.class);
        }
        return list;
    }

    public void notifyAdapter(List<String> list) {
        // Only a non-null empty list hides the header; a null list takes the else branch and is
        // handed to the adapter as is.
        if (list != null && list.isEmpty()) {
            tvHistory.setVisibility(View.GONE);
            ivClearHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
            ivClearHistory.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(list);
        }
    }

    /**
     * 保存搜索记录
     */
    public void saveSearchList(Context context, String str) {
        if (TextUtils.isEmpty(str))
            return;
        String strListStr = SharedPreUtil.getString(context, KEY, "");
        // Reads fresh from preferences rather than the list field, so the latest stored history is
        // extended whichever listener calls this.
        List<String> list = TextUtils.isEmpty(strListStr) ? new ArrayList<>() : JSON.parseArray(strListStr, String.class);
        // Both branches put str at index 0; duplicates are kept, so a repeated term appears again
        // at the front.
        if (list.size() == 0)
            list.add(str);
        else
            list.add(0, str);

        // Keeps the newest ten: with ten stored, adding "x" gives eleven, and subList(0, 10) drops
        // the oldest.
        SharedPreUtil.putString(context, KEY, JSON.toJSONString(list.size() > 10 ? list.subList(0, 10) : list));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every tracked request so no callback touches views after destruction,
        // while leaving the composite usable.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    //搜索建议适配器
    class SearchSuggestAdapter extends BaseQuickAdapter<SearchSuggestBean, BaseViewHolder> {
        private Context context;

        public SearchSuggestAdapter(Context context) {
            super(R.layout.item_rv_search_suggest, null);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchSuggestBean item) {
            // If setting the icon resource throws, the icon view is hidden instead of the row
            // failing.
            try {
                helper.setImageResource(R.id.iv_type, item.getIconSource());
            } catch (Exception e) {
                helper.setGone(R.id.iv_type, false);
            }

            // A null name is shown as empty text.
            helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        }
    }

    //搜索历史适配器
    class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private Context context;

        public SearchHistoryAdapter(Context context) {
            super(R.layout.item_rv_search_tag, null);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_search_tag, item);
        }
    }


    /**
     * These lifecycle overrides only forward to the Sensors Data helper for page tracking.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
