/*
 * Tests the agreement and info pages in two ways. The first test launches CommonWebViewActivity
 * for each type from 1 to 10, clearing cookies before each launch. It records each title and
 * loaded URL and checks that the login token cookie is set for types below 9 and only those. The
 * second test opens the welcome screen's privacy dialog and clicks every link span in its text. It
 * checks that each link starts NativeWebViewActivity, with the titles in order, then launches the
 * second page and checks its title, URL and back button.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.home.view.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The agreement and info pages: CommonWebViewActivity's types, and NativeWebViewActivity from the privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * The logged-in user whose token the cookie check looks for.
     */
    private Users.User user;

    @Before
    public void setUp() {
        StandIns.backend();
        user = StandIns.login();
    }

    private static CommonWebViewActivity open(Intent intent) {
        return StandIns.launch(CommonWebViewActivity.class, intent);
    }

    private static String title(CommonWebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void eachTypeShowsItsPageAndOnlyThePeopleAndSdkListsGoWithoutTheToken() {
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // Only TYPE_NOTICE_DETAIL gets a url extra, because it has no fixed page of its own.
        for (int type = 1; type <= 10; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
            intent.putExtra("type", type);
            if (type == CommonWebViewActivity.TYPE_NOTICE_DETAIL) {
                intent.putExtra("url", StandIns.backend().baseUrl() + "v2/#/notice/1");
            }
            // Clearing cookies before every launch means the check sees only what this page set.
            // Otherwise a token left by an earlier type would make types 9 and 10 look as if they
            // carried it.
            CookieManager.getInstance().removeAllCookie();
            CommonWebViewActivity page = open(intent);
            titles.add(title(page));
            // This is the SDK's WebView and CookieManager, not the platform ones.
            WebView web = page.findViewById(R.id.webView);
            urls.add(web.getUrl());
            String cookie = CookieManager.getInstance().getCookie(web.getUrl());
            // For example, type 8 expects the token and type 9 does not.
            assertEquals("type " + type, type < 9, cookie != null && cookie.contains("token=" + user.token));
        }
        // The eighth title, 公告详情, is the notice page, i.e. type 8.
        assertEquals(Arrays.asList("安和e诊隐私保护政策", "法律声明", "安和e诊用户协议", "知情同意书", "我的注册码", "安和e诊服务协议",
                "安和e诊", "公告详情", "个人信息收集清单", "第三方数据共享"), titles);
        assertEquals(Arrays.asList(Constants.PAGE_SERVICE_CONTRACT_URL, Constants.PAGE_LAW_URL, Constants.PRIVACY_PAGE,
                Constants.INFORMED_CONSENT, Constants.REGISTRATION_CODE, Constants.SERVICE, Constants.QUALIFICATION,
                StandIns.backend().baseUrl() + "v2/#/notice/1", Constants.PEOPLE, Constants.OTHER_SDK), urls);
        assertTrue(urls.get(0).startsWith(StandIns.backend().baseUrl()));
    }

    @Test
    public void privacyDialogLinksOpenTheAgreementsInTheSystemWebView() {
        StandIns.launch(WelcomeActivity.class, new Intent());
        // Waits until the privacy dialog is created and showing before reading its text.
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.tv_label_content);
        Spanned text = (Spanned) consent.getText();
        // Clicks every clickable span in text order, so the intents are started in the order the
        // links appear.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(consent);
        }
        List<Intent> started = StandIns.startedActivities();
        List<String> titles = new ArrayList<>();
        for (Intent intent : started) {
            assertEquals(NativeWebViewActivity.class.getName(), intent.getComponent().getClassName());
            titles.add(intent.getStringExtra("title"));
        }
        assertEquals(Arrays.asList("全一e诊用户协议", "法律声明", "全一e诊隐私保护政策"), titles);

        // Index 1 is the legal statement, which loads in the platform WebView.
        NativeWebViewActivity page = StandIns.launch(NativeWebViewActivity.class, started.get(1));
        assertEquals("法律声明", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Constants.PAGE_LAW_URL, ((android.webkit.WebView) page.findViewById(R.id.webView)).getUrl());
        // The back icon finishes the page.
        StandIns.click(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }
}
