/*
 * Robolectric tests for the article reading screen. articleIntent builds the launch intent with
 * the page URL, the title and an article bean, and both tests launch the screen from it. The first
 * test sends link navigations into the web view one at a time. It then checks which screens were
 * started, in start order, so the order of the navigate calls fixes the list indexes it asserts.
 * The second test removes the bean and expects the screen to refuse to run.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogShare;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading an article (ArticleWebViewActivity, as the Home and Knowledge tabs open it) and its page's links. */
@RunWith(RobolectricTestRunner.class)
public class ArticleWebViewActivityTest {

    /**
     * Set before every test, its baseUrl prefixes every page URL the tests build and compare
     * against.
     */
    private HospitalBackend backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        // Sets an empty token so each test starts from the same user state whatever ran before it.
        UserManager.get().setToken("");
        StandIns.consented();
    }

    private Intent articleIntent() {
        // The share-dialog arguments asserted later must match this title and this URL.
        ResMediaContentListBean.DataBean article = new ResMediaContentListBean.DataBean();
        article.setTitle("干眼症的日常护理");
        article.setAbstractX("热敷、眨眼和少用屏幕");
        article.setH5_url(backend.baseUrl() + "html5/#/pages/article/detail?id=1");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArticleWebViewActivity.class);
        intent.putExtra("url", article.getH5_url());
        intent.putExtra("title", article.getTitle());
        // Without this extra the screen shows a parameter error and closes, as the second test
        // checks.
        intent.putExtra("extra_article_entity", article);
        return intent;
    }

    @Test
    public void articleLoadsItsPageAndFollowsShareAndInfoLinks() {
        ArticleWebViewActivity page = StandIns.launch(ArticleWebViewActivity.class, articleIntent());
        assertEquals(backend.baseUrl() + "html5/#/pages/article/detail?id=1", StandIns.loadedUrl(page.webView));
        // The native title view stays hidden on this screen.
        assertEquals(View.GONE, page.tvTitle.getVisibility());

        // The mini-program path is Base64-encoded with NO_WRAP so no line break ends up inside the
        // query string. The screen is expected to decode it back into the miniProgramUrl argument.
        String mini = Base64.encodeToString("pages/article/detail?id=1".getBytes(), Base64.NO_WRAP);
        StandIns.navigate(page.webView, "share://article?miniprogramUrl=" + mini);
        // The share dialog is looked up by the DialogShare class's simple name, used as its
        // fragment tag.
        Fragment share = page.getSupportFragmentManager().findFragmentByTag(DialogShare.class.getSimpleName());
        assertEquals("干眼症的日常护理", share.getArguments().getString("shareTitle"));
        assertEquals("pages/article/detail?id=1", share.getArguments().getString("miniProgramUrl"));
        assertEquals(backend.baseUrl() + "html5/#/pages/article/detail?id=1", share.getArguments().getString("shareUrl"));

        // Three commands that start screens, then one ordinary page URL. That URL is expected to
        // load in place and start nothing, which is why exactly three intents are started.
        StandIns.navigate(page.webView, "info://goCollectList");
        StandIns.navigate(page.webView, "info://askhe?name=刘洋&id=106&profession=2");
        StandIns.navigate(page.webView, "info://askhe?name=林晓&id=101&profession=1");
        StandIns.navigate(page.webView, backend.baseUrl() + "html5/#/pages/article/detail?id=5");

        List<Intent> started = StandIns.startedActivities();
        assertEquals(FlutterBoostActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("myCollection", started.get(0).getStringExtra("url"));
        // With profession=2 the askhe command opens the pharmacist screen, with id 106 passed as a
        // long. With profession=1 it opens the Flutter doctorInfoPage, whose parameters carry the
        // name.
        assertEquals(PharmacistDetailActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(106L, started.get(1).getLongExtra("extra_pharmacist_id", 0));
        assertEquals("doctorInfoPage", started.get(2).getStringExtra("url"));
        assertTrue(started.get(2).getSerializableExtra("url_param").toString().contains("林晓"));
        assertEquals(3, started.size());
        // The plain article link replaced the loaded page instead of opening a new screen.
        assertEquals(backend.baseUrl() + "html5/#/pages/article/detail?id=5", StandIns.loadedUrl(page.webView));
    }

    @Test
    public void missingArticleShowsParameterErrorAndCloses() {
        Intent intent = articleIntent();
        intent.removeExtra("extra_article_entity");
        ArticleWebViewActivity page = StandIns.launch(ArticleWebViewActivity.class, intent);
        // The error toast must appear before the screen finishes.
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
