/*
 * Tests SearchResultArticlesActivity with an empty token. With no key, hot words appear and the
 * first pager fragment shows its empty layout once refreshing stops. Typing 眼 shows suggestions,
 * and the search action then empties the suggestion container and fills the all-results tab with
 * two media items and four articles. Tapping media-more selects tab 1 (videos), tab 2 lists
 * articles whose order changes when the sort label switches to 热度, and tapping an article opens
 * ArticleWebViewActivity with the item as a parcelable and its detail URL.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.view;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchByTypeResultBean;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching health content (SearchResultArticlesActivity, opened from the Knowledge tab's search field). */
@RunWith(RobolectricTestRunner.class)
public class SearchResultArticlesActivityTest {

    private SearchResultArticlesActivity search;

    @Before
    public void setUp() {
        StandIns.backend();
        // The token is set to empty for every search in this class.
        UserManager.get().setToken("");
        search = StandIns.launch(SearchResultArticlesActivity.class, new Intent());
    }

    private List<String> texts() {
        return StandIns.texts(search.getWindow().getDecorView());
    }

    /**
     * Titles come from the adapter's data, not from views, so rows not laid out still count; every
     * item must be a ResSearchByTypeResultBean.DataBean or the cast fails.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((ResSearchByTypeResultBean.DataBean) item).getTitle());
        }
        return titles;
    }

    @Test
    public void emptyKeyShowsHotWordsAndNoResults() {
        StandIns.waitFor(() -> texts().containsAll(Arrays.asList("热门搜索", "干眼", "近视", "高血压", "糖尿病")));
        // The assertions only hold if getItem returns the fragment the pager is showing rather
        // than a fresh one.
        ArtTotalFragment all = (ArtTotalFragment) ((FragmentPagerAdapter) search.viewPager.getAdapter()).getItem(0);
        // The empty layout is only checked after the 正在刷新... header is gone, so the load has
        // finished.
        StandIns.waitFor(() -> !StandIns.texts(all.getView()).contains("正在刷新..."));
        assertEquals(View.VISIBLE, all.emptyLayout.getVisibility());
        assertEquals(View.GONE, all.contentView.getVisibility());
    }

    @Test
    public void suggestionsThenResultsByTabAndSortOpenAnArticle() {
        search.edtSearchKey.requestFocus();
        search.edtSearchKey.setText("眼");
        StandIns.waitFor(() -> texts().containsAll(Arrays.asList("干眼症的日常护理", "干眼热敷视频教程", "眼保健操跟练")));
        // The suggestion container must be empty right after the search action, with no wait.
        search.edtSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, search.flContainer.getChildCount());

        ArtTotalFragment all = (ArtTotalFragment) ((FragmentPagerAdapter) search.viewPager.getAdapter()).getItem(0);
        // For 眼 the all tab holds two media items, and once those are there the four articles are
        // checked without waiting.
        StandIns.waitFor(() -> all.contentView.getVisibility() == View.VISIBLE && all.rvMedia.getAdapter().getItemCount() == 2);
        assertEquals(4, all.rvArticle.getAdapter().getItemCount());

        StandIns.click(all.getView().findViewById(R.id.tv_media_more));
        assertEquals(1, search.tabTypes.getSelectedTabPosition());
        ArtClassificationTypeFragment videos = (ArtClassificationTypeFragment) ((FragmentPagerAdapter) search.viewPager.getAdapter()).getItem(1);
        StandIns.waitFor(() -> titles(videos.recyclerView).equals(Arrays.asList("干眼热敷视频教程", "眼保健操跟练")));
        // Doctor title per video row: the first row has a doctor title and shows it after "| ",
        // and the second row shows nothing, not even the separator.
        assertEquals(Arrays.asList("| 主任医师", ""), StandIns.column(videos.recyclerView, R.id.tv_doctor_title));

        StandIns.click(search.tabTypes.getTabAt(2).view);
        ArtClassificationTypeFragment articles = (ArtClassificationTypeFragment) ((FragmentPagerAdapter) search.viewPager.getAdapter()).getItem(2);
        StandIns.waitFor(() -> titles(articles.recyclerView).equals(Arrays.asList("干眼症的日常护理", "近视防控：孩子的用眼习惯", "青光眼的早期信号", "白内障手术前后须知")));
        // One click turns the label to 热度 and reorders the same four articles.
        StandIns.click(search.tvSortOrder);
        assertEquals("热度", search.tvSortOrder.getText().toString());
        StandIns.waitFor(() -> titles(articles.recyclerView).equals(Arrays.asList("干眼症的日常护理", "白内障手术前后须知", "青光眼的早期信号", "近视防控：孩子的用眼习惯")));

        // Scroll first, because findViewHolderForAdapterPosition returns null for rows that are
        // not laid out.
        articles.recyclerView.scrollToPosition(1);
        StandIns.waitFor(() -> articles.recyclerView.findViewHolderForAdapterPosition(1) != null);
        StandIns.click(articles.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        // Position 1 after the 热度 sort is 白内障手术前后须知, so its entity and the detail URL with id=9
        // must come through.
        Intent open = StandIns.startedActivities().get(0);
        assertEquals(ArticleWebViewActivity.class.getName(), open.getComponent().getClassName());
        ResMediaContentListBean.DataBean entity = open.getParcelableExtra(ArticleWebViewActivity.EXTRA_ARTICLE_ENTITY);
        assertEquals("白内障手术前后须知", entity.getTitle());
        assertTrue(open.getStringExtra("url").endsWith("html5/#/pages/article/detail?id=9"));
        // Opening the article leaves no refresh header showing.
        assertFalse(texts().contains("正在刷新..."));
    }
}
