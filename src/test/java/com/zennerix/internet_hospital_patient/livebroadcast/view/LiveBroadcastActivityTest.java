/*
 * One Robolectric scenario drives LiveBroadcastActivity through its exposed fields (recyclerView,
 * tabSecondLayout, etSearch, refreshLayout) against live content served by StandIns.backend(). It
 * checks the first tab's list, then paging on the third tab with one injected load failure and a
 * retry, then a title search followed by a switch to the second tab. Finally it checks that
 * tapping an item starts LiveWebViewActivity, which loads the item's URL and shows its title.
 * titles() reads the adapter's data rather than views, so it also sees items that are not laid
 * out.
 */
package com.zennerix.internet_hospital_patient.livebroadcast.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live channel (LiveBroadcastActivity, from the Home tab's "更多直播"), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastActivityTest {

    private LiveBroadcastActivity live;

    @Before
    public void setUp() {
        // The backend is obtained before launch because the activity requests content as soon as
        // it starts; the empty token makes it load as a logged-out user.
        StandIns.backend();
        UserManager.get().setToken("");
        live = StandIns.launch(LiveBroadcastActivity.class, new Intent());
    }

    /**
     * Unchecked cast: the adapter is assumed to hold ResLiveBroadcast.DataBean items.
     */
    @SuppressWarnings("unchecked")
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (ResLiveBroadcast.DataBean item : ((BaseQuickAdapter<ResLiveBroadcast.DataBean, ?>) live.recyclerView.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void statusTabsPageAndSearchByTitleAndAnItemOpensItsPage() {
        StandIns.waitFor(() -> titles().equals(Arrays.asList("干眼症答疑直播", "儿童近视防控直播")));

        live.tabSecondLayout.getTabAt(2).select();
        // The third tab fills a full first page of ten items.
        StandIns.waitFor(() -> titles().size() == 10 && titles().get(0).equals("回放：糖尿病饮食"));
        // Makes the next GET to the live content path fail once, so loading more at the list end
        // shows the failure footer; clicking the footer retries, and the eleventh item arrives.
        StandIns.failOnce("GET", "api/v1/content/live_content/");
        live.recyclerView.scrollToPosition(live.recyclerView.getAdapter().getItemCount() - 1);
        StandIns.waitFor(() -> StandIns.texts(live.recyclerView).contains("加载失败，点击重试"));
        StandIns.click(live.findViewById(R.id.load_more_load_fail_view));
        StandIns.waitFor(() -> titles().size() == 11);
        assertEquals("回放：春季过敏", titles().get(10));

        live.etSearch.setText("干眼");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search the way the keyboard's
        // search key would.
        live.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIns.waitFor(() -> titles().equals(Arrays.asList("回放：干眼热敷")));
        live.tabSecondLayout.getTabAt(1).select();
        StandIns.waitFor(() -> titles().equals(Arrays.asList("高血压科普直播预告")));
        // The refresh label no longer appears in the layout, so the refresh has finished.
        assertTrue(!StandIns.texts(live.refreshLayout).contains("正在刷新..."));

        StandIns.waitFor(() -> live.recyclerView.findViewHolderForAdapterPosition(0) != null);
        StandIns.click(live.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent page = StandIns.startedActivities().get(0);
        assertEquals(LiveWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("高血压科普直播预告", page.getStringExtra("title"));
        // The item URL is the backend base URL plus the item's path.
        assertEquals(StandIns.backend().baseUrl() + "live/3", page.getStringExtra("url"));

        LiveWebViewActivity player = StandIns.launch(LiveWebViewActivity.class, page);
        WebView webView = player.findViewById(R.id.webView);
        // getView() returns the platform WebView inside the SDK's WebView, and Robolectric's
        // shadow of it records the last loaded URL.
        assertEquals(page.getStringExtra("url"), Shadows.shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        assertTrue(StandIns.texts(player.getWindow().getDecorView()).contains("高血压科普直播预告"));
    }
}
