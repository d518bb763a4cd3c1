/*
 * Runs the health-knowledge page. The presenter delivers content columns through setColumnData,
 * which rebuilds the column tabs. Each column or genre choice, each pull-to-refresh and each
 * return from the all-columns screen leads to filter, which asks the presenter for the first page
 * of the chosen column position and genre. Pages come back through setListData, which replaces or
 * appends adapter data and drives load-more. While columns is still empty, requests for content
 * turn into requests for column data.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.common.mvp.MVPCompatFragmentImpl;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.widget.ListLoadMoreView;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;
import com.zennerix.internet_hospital_patient.healthyeducation.view.EducationTotalColumnsActivity;
import com.zennerix.internet_hospital_patient.healthyeducation.view.SearchResultArticlesActivity;
import com.zennerix.internet_hospital_patient.home.adapter.KnowledgeMultiListAdapter;
import com.zennerix.internet_hospital_patient.home.contract.KnowledgeContract;
import com.zennerix.internet_hospital_patient.home.presenter.KnowledgePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康知识 tab: the content columns as tabs, a genre filter and the paged content list of the
 * selected column.
 */
public class KnowledgeFragment extends MVPCompatFragmentImpl<KnowledgeContract.Presenter>
        implements KnowledgeContract.View, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int REQUEST_ALL_COLUMNS = 300;
    /** Genre filter tabs in order; null means every genre. */
    private static final Integer[] GENRES = {null, Mapping.MediaType.TYPE_PICTURE.getType(),
            Mapping.MediaType.TYPE_AUDIO.getType(), Mapping.MediaType.TYPE_VIDEO.getType()};
    /**
     * Labels for the genre tabs, in step with GENRES; the selected genre tab position indexes
     * GENRES, so both arrays must keep the same length and order.
     */
    private static final String[] GENRE_NAMES = {"全部", "图文", "音频", "视频"};

    private TabLayout tabColumn;
    private TabLayout tabGenre;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private KnowledgeMultiListAdapter adapter;
    /**
     * Column i here is column tab i; setColumnData refills both together.
     */
    private final List<ResMediaColumnListBean.DataBean> columns = new ArrayList<>();

    /**
     * Shared by both tab rows, so choosing either a column or a genre reloads the first page; only
     * selection changes count, and reselecting a tab does nothing.
     */
    private final TabLayout.OnTabSelectedListener filterListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            filter();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge;
    }

    @Override
    protected KnowledgeContract.Presenter createPresenter() {
        return new KnowledgePresenter();
    }

    /**
     * The base class calls initView() before the inflated view is returned, so the views are
     * looked up here instead. The presenter's first answer arrives later on the main thread.
     */
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        tabColumn = root.findViewById(R.id.tab_column);
        tabGenre = root.findViewById(R.id.tab_genre);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recycler_view);

        // Genre tabs are added before the listener is attached: when the row starts empty, the
        // first tab added becomes selected, which would otherwise call filter at once.
        for (String name : GENRE_NAMES) {
            tabGenre.addTab(tabGenre.newTab().setText(name));
        }
        tabGenre.addOnTabSelectedListener(filterListener);
        tabColumn.addOnTabSelectedListener(filterListener);

        refreshLayout.setOnRefreshListener(this);
        adapter = new KnowledgeMultiListAdapter(getActivity());
        adapter.setLoadMoreView(new ListLoadMoreView());
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_knowledge_data, null, false));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ResMediaContentListBean.DataBean bean = (ResMediaContentListBean.DataBean) quickAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
            intent.putExtra("url", bean.getH5_url());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("extra_article_entity", bean);
            startToActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        root.findViewById(R.id.tv_search).setOnClickListener(v ->
                startToActivity(new Intent(getActivity(), SearchResultArticlesActivity.class)));
        root.findViewById(R.id.tv_all_columns).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), EducationTotalColumnsActivity.class);
            // The screen gets a copy of the current columns and the selected column id; its answer
            // comes back in onActivityResult.
            intent.putParcelableArrayListExtra(EducationTotalColumnsActivity.EXTRA_COLUMN_LIST, new ArrayList<>(columns));
            intent.putExtra(EducationTotalColumnsActivity.EXTRA_COLUMN_ID, currentColumnId());
            startActivityForResult(intent, REQUEST_ALL_COLUMNS);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the tab becomes visible again, the presenter is asked to check its column
            // data.
            mPresenter.checkColumnData();
        }
    }

    private void filter() {
        // With no columns yet there is nothing to filter, so column data is requested instead.
        if (columns.isEmpty()) {
            mPresenter.checkColumnData();
            return;
        }
        // getSelectedTabPosition returns -1 when nothing is selected; clamping to 0 picks the
        // first column and the "全部" genre, whose GENRES entry is null and asks for every genre.
        int columnPos = Math.max(tabColumn.getSelectedTabPosition(), 0);
        int genrePos = Math.max(tabGenre.getSelectedTabPosition(), 0);
        mPresenter.filterData(columnPos, GENRES[genrePos]);
    }

    private int currentColumnId() {
        int pos = tabColumn.getSelectedTabPosition();
        return pos >= 0 && pos < columns.size() ? columns.get(pos).getId() : 0;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh with no columns forces a fresh column load; otherwise it reloads the
        // first page of the current filter.
        if (columns.isEmpty()) {
            mPresenter.forceRefreshColumnData();
        } else {
            filter();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.filterLoadMore();
    }

    /**
     * Rebuilds the column tabs, keeping the selected column when it is still there, and loads
     * its first page.
     */
    @Override
    public void setColumnData(List<ResMediaColumnListBean.DataBean> dataBeans) {
        if (tabColumn == null) {
            return;
        }
        // Read before columns is cleared, because currentColumnId looks the position up in that
        // list.
        int selectedId = currentColumnId();
        columns.clear();
        columns.addAll(dataBeans);
        // The listener is detached while tabs are removed, added unselected and selected, so those
        // changes don't each start a load; filter runs once at the end instead.
        tabColumn.removeOnTabSelectedListener(filterListener);
        tabColumn.removeAllTabs();
        int selectPos = 0;
        for (int i = 0; i < columns.size(); i++) {
            tabColumn.addTab(tabColumn.newTab().setText(columns.get(i).getName_cn()), false);
            // With duplicate ids the last match wins. Example: old columns [5, 8, 9] with 8
            // selected and new columns [3, 8] give selectPos 1; if 8 is gone, or no tab was
            // selected (id 0), the first column is chosen.
            if (columns.get(i).getId() == selectedId) {
                selectPos = i;
            }
        }
        if (!columns.isEmpty()) {
            tabColumn.getTabAt(selectPos).select();
        }
        tabColumn.addOnTabSelectedListener(filterListener);
        if (columns.isEmpty()) {
            // An empty column list has no content to load, so only the refresh spinner is stopped.
            endRefresh();
        } else {
            filter();
        }
    }

    /**
     * The presenter passes the page just loaded and the total page count.
     */
    @Override
    public void setListData(List<ResMediaContentListBean.DataBean> contentList, int currentPage, int totalPage) {
        if (refreshLayout == null || getActivity() == null) {
            return;
        }
        endRefresh();
        if (contentList == null) {
            // A null page is treated as empty, so page 1 still clears the list and lets the empty
            // view show.
            contentList = new ArrayList<>();
        }
        if (currentPage == 1) {
            adapter.replaceData(contentList);
            // Load-more is registered again on each first page and enabled only when more pages
            // exist; the list jumps to the top only if the new page has items.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(currentPage < totalPage);
            if (contentList.size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            adapter.addData(contentList);
        }
        // Example: page 2 of 3 completes and leaves load-more armed; page 3 of 3 shows the end
        // marker; page 1 of 1 calls loadMoreEnd(true), which hides the footer for a single-page
        // list.
        if (currentPage < totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(currentPage == 1);
        }
    }

    @Override
    public void setLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selecting the returned column's tab fires filterListener and loads that column; if the
        // tab is already selected, or the id is not in columns, nothing reloads.
        if (requestCode == REQUEST_ALL_COLUMNS && resultCode == Activity.RESULT_OK && data != null) {
            int columnId = data.getIntExtra(EducationTotalColumnsActivity.RESULT_SELECTED_COLUMN_ID, 0);
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getId() == columnId) {
                    TabLayout.Tab tab = tabColumn.getTabAt(i);
                    if (tab != null) {
                        tab.select();
                    }
                    break;
                }
            }
        }
    }
}
