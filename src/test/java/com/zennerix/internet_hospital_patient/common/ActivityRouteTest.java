/*
 * Checks that ActivityRoute and the prize dialog open pages from the routing fields the server
 * sends: page type, jump url, Android action, page param and Android page name. A token and a host
 * activity are set up first, and each routing call is expected to start at most one activity, read
 * back through opened(). The cases show page type 1 opening the web view on jump_url. Type 2 opens
 * a Flutter page when the action is 2, or else the named native screen. Type 3 opens nothing.
 */
package com.zennerix.internet_hospital_patient.common;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogUserPrize;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.home.bean.ActivityBean;
import com.zennerix.internet_hospital_patient.user.view.MyCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pages named by server data: home banners and the prize pop-up. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRouteTest {

    private HospitalBackend backend;
    private FragmentActivity home;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        // This token is what a Flutter page receives in url_param, checked in the banner test.
        UserManager.get().setToken("route-token");
        StandIns.consented();
        home = StandIns.host();
    }

    /**
     * Sets only the five routing fields; each case leaves the ones it does not use as null.
     */
    private static ResRotation.DataBean banner(int pageType, String jumpUrl, int action, String pageParam, String pageAndroid) {
        ResRotation.DataBean bean = new ResRotation.DataBean();
        bean.setPage_type(pageType);
        bean.setJump_url(jumpUrl);
        bean.setAction_android(action);
        bean.setPage_param(pageParam);
        bean.setPage_android(pageAndroid);
        return bean;
    }

    private static Intent opened() {
        List<Intent> started = StandIns.startedActivities();
        // Exactly one start per routing call; none or several fails the test.
        assertEquals(1, started.size());
        return started.get(0);
    }

    @Test
    public void bannerOpensItsWebPageFlutterPageOrScreen() {
        String url = backend.baseUrl() + "v2/#/activity/spring?isfullscreen=true";
        ActivityRoute.goByDataBean1(home, banner(1, url, 0, null, null));
        Intent web = opened();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        // This url carries isfullscreen=true, and the web view is started with show_title false.
        assertFalse(web.getBooleanExtra("show_title", true));

        ActivityRoute.goByDataBean1(home, banner(2, null, 2, "myCollection", null));
        Intent flutter = opened();
        assertEquals("myCollection", flutter.getStringExtra("url"));
        // A Flutter page receives page_param as its url and the session token inside the url_param
        // map.
        assertEquals("route-token", ((Map<?, ?>) flutter.getSerializableExtra("url_param")).get("token"));

        // With action 0, page_android names a native screen relative to the app package, here the
        // coupon list.
        ActivityRoute.goByDataBean1(home, banner(2, null, 0, null, "user.view.MyCouponActivity"));
        assertEquals(MyCouponActivity.class.getName(), opened().getComponent().getClassName());

        ActivityRoute.goByDataBean1(home, banner(3, url, 0, null, "user.view.MyCouponActivity"));
        // Page type 3 starts no activity, even with both a url and a page name set.
        assertTrue(StandIns.startedActivities().isEmpty());
    }

    @Test
    public void prizePopupOpensItsPageAndCloses() {
        ActivityBean.PopBean pop = new ActivityBean.PopBean();
        pop.setBig_image(backend.baseUrl() + "static/prize.png");
        pop.setPage_type(2);
        pop.setPage_android("user.view.MyCouponActivity");
        DialogUserPrize dialog = new DialogUserPrize();
        dialog.setData(pop);
        dialog.show(home.getSupportFragmentManager(), DialogUserPrize.class.getSimpleName());
        // Runs pending main-thread work so the dialog's views exist before one is clicked.
        ShadowLooper.idleMainLooper();

        StandIns.click(dialog.getDialog().findViewById(R.id.to_list));
        assertEquals(MyCouponActivity.class.getName(), opened().getComponent().getClassName());
        // The tap both opens the page and dismisses the dialog, so its fragment is gone from the
        // manager.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(DialogUserPrize.class.getSimpleName()));
    }
}
