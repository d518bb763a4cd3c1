/*
 * Drives the Knowledge tab fragment under Robolectric against the backend that StandIns sets up.
 * setUp places a fresh fragment alone in MainTabHost and waits until the column tabs and the first
 * articles have arrived. Each test then acts on the column or genre tabs, the article list, the
 * refresh layout or the column picker, and waits for the adapter's data to reach an expected
 * state. adapter() and titles() read the list at the moment they are called, so every wait
 * re-checks the current data rather than a copy.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.global.ArticleWebViewActivity;
import com.zennerix.internet_hospital_patient.healthyeducation.view.EducationTotalColumnsActivity;
import com.zennerix.internet_hospital_patient.home.adapter.KnowledgeMultiListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Knowledge tab (KnowledgeFragment) and its column picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeFragmentTest {

    private KnowledgeFragment knowledge;
    private TabLayout columns;
    private RecyclerView list;

    @Before
    public void setUp() {
        StandIns.backend();
        // An empty token is set before the fragment is built, so its first requests carry that
        // token and not one left behind by another test.
        UserManager.get().setToken("");
        knowledge = new KnowledgeFragment();
        MainTabHost.show(knowledge);
        columns = knowledge.getView().findViewById(R.id.tab_column);
        list = knowledge.getView().findViewById(R.id.recycler_view);
        // Setup finishes only once four column tabs and ten articles are present; the paging test
        // starts from those ten.
        StandIns.waitFor(() -> columns.getTabCount() == 4 && adapter().getData().size() == 10);
    }

    private KnowledgeMultiListAdapter adapter() {
        return (KnowledgeMultiListAdapter) list.getAdapter();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles are collected in adapter order, so comparing them with Arrays.asList checks the
        // order as well as the content.
        for (ResMediaContentListBean.DataBean article : adapter().getData()) {
            titles.add(article.getTitle());
        }
        return titles;
    }

    @Test
    public void columnsGenresAndPagedArticlesOpenAnArticle() {
        assertEquals("推荐", columns.getTabAt(0).getText().toString());
        // Scrolling to the last row is what brings more articles here; the wait expects twelve,
        // that is, two appended to the ten from setUp.
        list.scrollToPosition(adapter().getItemCount() - 1);
        StandIns.waitFor(() -> adapter().getData().size() == 12);

        // Column 1 replaces the list with its four articles; genre tab 3 then narrows them to one.
        columns.getTabAt(1).select();
        StandIns.waitFor(() -> titles().equals(Arrays.asList("干眼症的日常护理", "干眼热敷视频教程", "白内障手术前后须知", "青光眼的早期信号")));
        ((TabLayout) knowledge.getView().findViewById(R.id.tab_genre)).getTabAt(3).select();
        StandIns.waitFor(() -> titles().equals(Arrays.asList("干眼热敷视频教程")));

        // The single row must be laid out before it is clicked, since getChildAt(0) returns null
        // while the RecyclerView has no children.
        StandIns.waitFor(() -> list.getChildCount() == 1);
        StandIns.click(list.getChildAt(0));
        Intent article = StandIns.startedActivities().get(0);
        assertEquals(ArticleWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("干眼热敷视频教程", article.getStringExtra("title"));
        // Only the end of the url is checked, because its start comes from the configured base
        // URL.
        assertTrue(article.getStringExtra("url").endsWith("html5/#/pages/article/detail?id=2"));
    }

    @Test
    public void failedRefreshShowsTheErrorAndEndsTheRefresh() throws Exception {
        // The port is bound and then released when the try block closes, so HTTP_URL_BASE points
        // at a local port with nothing listening and the refresh fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.HTTP_URL_BASE = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        ((SmartRefreshLayout) knowledge.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh header text is read straight after autoRefresh, before the failure has come
        // back.
        assertTrue(StandIns.texts(knowledge.getView()).contains("正在刷新..."));

        StandIns.waitFor(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!StandIns.texts(knowledge.getView()).contains("正在刷新..."));
        // The failed refresh leaves the ten articles from setUp in place.
        assertEquals(10, adapter().getData().size());
    }

    @Test
    public void columnPickerReturnsTheChosenColumn() {
        // The tap starts the picker for a result; the test takes that request from the host's
        // shadow and builds the picker itself with the same intent.
        StandIns.click(knowledge.getView().findViewById(R.id.tv_all_columns));
        ShadowActivity host = Shadows.shadowOf(knowledge.getActivity());
        ShadowActivity.IntentForResult request = host.getNextStartedActivityForResult();
        assertEquals(EducationTotalColumnsActivity.class.getName(), request.intent.getComponent().getClassName());

        EducationTotalColumnsActivity picker = Robolectric.buildActivity(EducationTotalColumnsActivity.class, request.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_columns);
        StandIns.waitFor(() -> grid.getChildCount() == 4);
        // The first text is the picker's header; the four columns follow in the same order as the
        // tab bar, which also starts with the first label checked in the first test.
        assertEquals(Arrays.asList("全部栏目", "推荐", "眼健康", "慢病管理", "儿童健康"), StandIns.texts(picker.getWindow().getDecorView()));
        // Child 2 of the grid is the third column, which matches tab index 2 in the tab bar.
        StandIns.click(grid.getChildAt(2));
        assertTrue(picker.isFinishing());

        ShadowActivity shadowPicker = Shadows.shadowOf(picker);
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // code and intent are handed to the host here, and from there they reach the fragment.
        host.receiveResult(request.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        assertEquals(2, columns.getSelectedTabPosition());
        StandIns.waitFor(() -> titles().equals(Arrays.asList("高血压患者的饮食", "高血压用药常见误区", "糖尿病足的预防", "胰岛素注射演示")));
    }
}
