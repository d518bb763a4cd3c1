/*
 * Search overlay that, once attach has supplied an EditText and a container, fills that container
 * with either a hot-words grid (empty query) or a fuzzy-suggestion list (non-empty query). Each
 * text change goes through triggerSearch, which debounces by posting one shared runnable on the
 * EditText. That runnable disposes the previous suggestion request before starting a new one, so
 * only the newest result can fill the list. Picking a hot word or a suggestion, or pressing the
 * keyboard's search action, calls dismiss and reports to the SearchCallBack. attach must be called
 * before any method that touches editText or container.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.http.HttpSubscriber;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResFuzzySearchResultBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResHotSearchWordsBean;
import com.zennerix.internet_hospital_patient.healthyeducation.adapter.HotSearchWordsAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.DeviceUtil;
import com.evnonor.framework.util.ImeUtil;
import com.evnonor.framework.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchFuzzyResultWindow extends FrameLayout {
    /**
     * Search scopes read by SearchRunnable: ALL sends no media type, ARTICLE sends the picture
     * type and MEDIA sends the video type.
     */
    public static final int SEARCH_TYPE_ALL = 1;
    public static final int SEARCH_TYPE_ARTICLE = 2;
    public static final int SEARCH_TYPE_MEDIA = 3;
    /**
     * Debounce delay in milliseconds.
     */
    private final int SEARCH_DELAY = 500;
    private int currentSearchType = SEARCH_TYPE_ALL;
    private Context context;
    private final MvpModel model;
    /**
     * Receives all four SearchCallBack events; it may be null, and every use checks for that.
     */
    private SearchCallBack onItemClickListener;
    private FrameLayout fuzzySearchContentView;
    private FrameLayout emptySearchContentView;
    private EditText editText;
    private FrameLayout container;
    DisposableObserver fuzzySearchSubscription;
    DisposableObserver searchHotKeySubscription;
    private Adapter fuzzyListAdapter;
    private HotSearchWordsAdapter hotSearchWordsAdapter;
    /**
     * A single instance, so that removeCallbacks can cancel whatever search is still pending
     * before a new one is posted.
     */
    private SearchRunnable mSearchRunnable = new SearchRunnable();

    /**
     * Both content views are built here but added only to the container passed to attach, never to
     * this layout itself.
     */
    public SearchFuzzyResultWindow(Context context) {
        super(context);
        this.context = context;
        model = new MvpModel();
        fuzzySearchContentView = new FrameLayout(context);
        fuzzySearchContentView.setBackgroundColor(Color.WHITE);
        RecyclerView rvFuzzyList = new RecyclerView(context);
        fuzzySearchContentView.addView(rvFuzzyList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        emptySearchContentView = new FrameLayout(context);
        emptySearchContentView.setBackgroundColor(Color.WHITE);
        // Inflated without attaching to the root and then added explicitly, so the inflated
        // layout's own layout params are kept.
        emptySearchContentView.addView(LayoutInflater.from(context).inflate(R.layout.education_search_empty_view, emptySearchContentView, false));
        initFuzzyContentView(rvFuzzyList);
        initEmptyContentView();
    }

    private void initEmptyContentView() {
        RecyclerView rvHotSearch = emptySearchContentView.findViewById(R.id.rv_search_hot);
        rvHotSearch.setLayoutManager(new GridLayoutManager(context, 2));
        rvHotSearch.addItemDecoration(new GridSpacingItemDecoration(2,
                DeviceUtil.dip2px(context, 15), false));
        hotSearchWordsAdapter = new HotSearchWordsAdapter(context);
        hotSearchWordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Focus is cleared before setText so that the resulting afterTextChanged reaches
                // triggerSearch without focus and returns early, instead of scheduling a fuzzy
                // search for the chosen word.
                editText.clearFocus();
                String clickText = (String)(adapter.getData().get(position));
                editText.setText(clickText);
                if (onItemClickListener != null) {
                    onItemClickListener.OnSearchItemClick(clickText);
                }
                dismiss();
            }
        });
        rvHotSearch.setAdapter(hotSearchWordsAdapter);
        // Hot words are first requested from the constructor.
        subscribeLoadHotSearchData();
    }
    private void subscribeLoadHotSearchData() {
        // The subscription is stored so that unscribeAll can cancel it and showEmptyView can check
        // whether to request again. On failure, the server message is shown as a toast.
        searchHotKeySubscription = model.getMediaService().getHotSearchWordsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new HttpSubscriber<ResHotSearchWordsBean>() {
                            @Override
                            protected void onFailure(int code, String msg) {
                                ToastUtil.showToast(context, msg);
                            }

                            @Override
                            protected void onSuccess(ResHotSearchWordsBean t, int code, String msg) {
                                if (t.getData() != null) {
                                    // The result is applied whether or not the hot-words view is
                                    // visible when it arrives.
                                    hotSearchWordsAdapter.replaceData(t.getData().getIll());
                                }
                            }
                        });
    }
    private void initFuzzyContentView(RecyclerView rvFuzzyList) {
        rvFuzzyList.setLayoutManager(new LinearLayoutManager(context));
        // Suggestions are shown as a single vertical list with no overscroll glow.
        rvFuzzyList.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        fuzzyListAdapter = new Adapter(context);
        fuzzyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                editText.clearFocus();
                String clickText = ((ResFuzzySearchResultBean.DataBean)(adapter.getData().get(position))).getTitle();
                editText.setText(clickText);
                if (onItemClickListener != null) {
                    onItemClickListener.OnSearchItemClick(clickText);
                }
                dismiss();
            }
        });
        rvFuzzyList.setAdapter(fuzzyListAdapter);
        rvFuzzyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard each time scrolling settles, so the user can read the rest of
                // the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImeUtil.hideSoftKeyboard(context, recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void setOnItemClickListener(SearchCallBack onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Wires four listeners onto the given field. Text changes drive the search, the keyboard
     * search action dismisses, and both focus gain and clicks open the overlay.
     */
    public void attach(EditText editText, FrameLayout container) {
        this.editText = editText;
        this.container = container;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic setText as well as for typing. triggerSearch's focus
                // check is what separates the two.
                triggerSearch();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true. Other actions return
                // false, so the platform's default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.OnClickSearch(v);
                    }
                    return true;
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    openSearch();
                }
            }
        });
        // A click on a field that already has focus raises no focus change, so this handler also
        // opens the overlay. Repeated opens are harmless because showFuzzySearch and showEmptyView
        // return early when their view is already shown.
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    private void triggerSearch() {
        // Skips searching whenever the field lacks focus, as after a hot-word or suggestion pick.
        if (!editText.hasFocus()) {
            return;
        }
        String afterKeyWord = editText.getText().toString();
        // An emptied query cancels any pending search and swaps the suggestion list back to hot
        // words. If hot words are already shown, or the container is empty, the container is left
        // as it is.
        if (TextUtils.isEmpty(afterKeyWord)) {
            editText.removeCallbacks(mSearchRunnable);
            if (isFuzzySearchShowing()) {
                showEmptyView();
            }
            return;
        }
        // Debounce: only search once typing has paused for SEARCH_DELAY ms
        mSearchRunnable.setText(afterKeyWord);
        editText.removeCallbacks(mSearchRunnable);
        editText.postDelayed(mSearchRunnable, SEARCH_DELAY);
    }
    private void openSearch() {
        // The view shown depends on the current text. A non-empty query also schedules a search
        // right away, so reopening shows fresh suggestions. onShowSearch is sent on every call.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            showEmptyView();
        } else {
            showFuzzySearch();
            triggerSearch();
        }
        if (onItemClickListener != null) {
            onItemClickListener.onShowSearch();
        }
    }

    private void unscribeAll() {
        if (searchHotKeySubscription != null && !searchHotKeySubscription.isDisposed()) {
            searchHotKeySubscription.dispose();
        }
        if (fuzzySearchSubscription != null && !fuzzySearchSubscription.isDisposed()) {
            fuzzySearchSubscription.dispose();
        }
    }

    /**
     * SearchRunnable reads this when it runs, so a change also applies to a search that is already
     * pending.
     */
    public void setCurrentSearchType(int currentSearchType) {
        this.currentSearchType = currentSearchType;
    }

    /**
     * Only disposes the requests; the listeners set by attach remain on the EditText.
     */
    public void detach() {
        unscribeAll();
    }

    private boolean isFuzzySearchShowing() {
        // Only the first child is checked, because both show methods clear the container before
        // adding their single view.
        return container.getChildCount() > 0 && container.getChildAt(0) == fuzzySearchContentView;
    }
    private boolean isEmptyViewShowing() {
        return container.getChildCount() > 0 && container.getChildAt(0) == emptySearchContentView;
    }
    /**
     * Disposing also cancels a hot-words load still in flight; showEmptyView requests it again
     * while the grid is still empty.
     */
    public void dismiss() {
        unscribeAll();
        editText.removeCallbacks(mSearchRunnable);
        editText.clearFocus();
        container.removeAllViews();
        // Clears the old suggestions so that a later reopen does not show results for a previous
        // query.
        fuzzyListAdapter.replaceData(new ArrayList(0));
        ImeUtil.hideSoftKeyboard(context, editText);
        if (onItemClickListener != null) {
            onItemClickListener.onHideSearch();
        }
    }
    private void showFuzzySearch() {
        // Returns early so the view is not removed and re-added when it is already shown.
        if (isFuzzySearchShowing()) {
            return;
        }
        container.removeAllViews();
        fuzzySearchContentView.setFocusable(true);
        container.addView(fuzzySearchContentView);
    }
    private void showEmptyView() {
        if (isEmptyViewShowing()) {
            return;
        }
        container.removeAllViews();
        emptySearchContentView.setFocusable(true);
        container.addView(emptySearchContentView);
        // searchHotKeySubscription is never null here, because the constructor assigns it. A new
        // request is made only when the grid is still empty and the stored subscription has been
        // disposed, for example by dismiss.
        if (hotSearchWordsAdapter.getData().isEmpty() && searchHotKeySubscription.isDisposed()) {
            subscribeLoadHotSearchData();
        }
        // Redraws the grid even when the data is unchanged, after the view is re-attached.
        hotSearchWordsAdapter.notifyDataSetChanged();
    }

    /**
     * Suggestion rows show only the title. The adapter starts with no data and is filled by
     * SearchRunnable.
     */
    private static class Adapter extends BaseQuickAdapter<ResFuzzySearchResultBean.DataBean, BaseViewHolder> {
        private Context context;
        public Adapter(Context context) {
            super(R.layout.education_item_fuzzy_search, null);
            this.context = context;
        }
        @Override
        protected void convert(BaseViewHolder helper, ResFuzzySearchResultBean.DataBean item) {
            helper.setText(R.id.tv_name, item.getTitle());
        }
    }

    /**
     * Because the instance is shared, a setText that happens before a pending run replaces the
     * query that run will send. Typing "ab" and then "abc" within 500 ms sends only "abc".
     */
    private class SearchRunnable implements Runnable {
        private String searchText;
        public void setText(String text) {
            this.searchText = text;
        }

        @Override
        public void run() {
            // Any value other than the three constants also leaves searchType null, just as
            // SEARCH_TYPE_ALL does.
            Integer searchType = null;
            switch (currentSearchType) {
                case SEARCH_TYPE_ALL:
                    break;
                case SEARCH_TYPE_ARTICLE:
                    searchType = Mapping.MediaType.TYPE_PICTURE.getType();
                    break;
                case SEARCH_TYPE_MEDIA:
                    searchType = Mapping.MediaType.TYPE_VIDEO.getType();
                    break;
            }
            // Disposing the previous request first means a slower, older response cannot overwrite
            // newer suggestions.
            if (fuzzySearchSubscription != null && !fuzzySearchSubscription.isDisposed()) {
                fuzzySearchSubscription.dispose();
            }
            fuzzySearchSubscription = model.getMediaService()
                .fuzzySearch(searchText, searchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<ResFuzzySearchResultBean>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtil.showToast(context, msg);
                    }

                    @Override
                    protected void onSuccess(ResFuzzySearchResultBean t, int code, String msg) {
                        if (t.getData() != null) {
                            List<ResFuzzySearchResultBean.DataBean> dataList = t.getData();
                            // An empty result list leaves the previous suggestions on screen
                            // unchanged.
                            if (dataList.size() > 0) {
                                // Switches to the list only when the hot-words grid is shown. If
                                // the container is empty, no view is added, but the adapter data
                                // is still replaced.
                                if (!isFuzzySearchShowing() && isEmptyViewShowing()) {
                                    showFuzzySearch();
                                }
                                fuzzyListAdapter.replaceData(dataList);
                            }
                        }
                    }
                });
        }
    }
    /**
     * OnSearchItemClick receives the chosen text, OnClickSearch receives the field when the
     * keyboard search action is pressed, and onShowSearch and onHideSearch follow openSearch and
     * dismiss.
     */
    public interface SearchCallBack {
        void OnSearchItemClick(String text);
        void OnClickSearch(View searchView);
        void onShowSearch();
        void onHideSearch();
    }
}
