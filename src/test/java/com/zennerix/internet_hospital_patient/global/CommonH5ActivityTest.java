package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.home.view.AdActivity;
import com.zennerix.internet_hospital_patient.user.view.MyCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deep link ih://patient/web?url=… and the page it opens. */
@RunWith(RobolectricTestRunner.class)
public class CommonH5ActivityTest {

    private HospitalBackend backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        UserManager.get().setToken("");
    }

    /** The start-up poster with a detail page, tapped: AdActivity builds the deep link. */
    private Intent posterDeepLink() {
        // commit() writes synchronously, so the values are stored before AdActivity reads them on
        // launch.
        StandIns.prefs().edit()
                .putInt("ad_id", 4)
                .putString("ad_image_url", backend.baseUrl() + "static/poster1.png")
                .putBoolean("ad_has_detail", true)
                .commit();
        AdActivity ad = StandIns.launch(AdActivity.class, new Intent());
        StandIns.click(ad.findViewById(R.id.iv_ad));
        List<Intent> started = StandIns.startedActivities();
        // The deep link is the last intent AdActivity started after the tap.
        return started.get(started.size() - 1);
    }

    @Test
    public void posterDetailOpensThroughTheDeepLink() {
        Intent link = posterDeepLink();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(CommonH5Activity.class.getName(), target.activityInfo.name);

        CommonH5Activity page = StandIns.launch(CommonH5Activity.class, link);
        // The poster id 4 stored in preferences shows up as id=4 in the detail URL.
        assertEquals(backend.baseUrl() + "html5/#/pages/poster/detail?id=4", StandIns.loadedUrl(page.webView));
        // With no IS_SHOW_BACK extra the toolbar is hidden; the third test sets it to true and
        // sees the toolbar.
        assertEquals(View.GONE, page.toolBar.getVisibility());
    }

    @Test
    public void linkWithoutDataClosesAtOnce() {
        CommonH5Activity page = StandIns.launch(CommonH5Activity.class, new Intent(Intent.ACTION_VIEW));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageCommandsOpenTheNamedPageOrClose() {
        String url = backend.baseUrl() + "html5/#/pages/activity?id=2";
        // Uri.encode keeps the page URL's '#', '?' and '=' inside the single url parameter instead
        // of splitting the deep link's own query. For example, the whole of
        // …/#/pages/activity?id=2 arrives as one value.
        CommonH5Activity page = StandIns.launch(CommonH5Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ih://patient/web?url=" + Uri.encode(url))).putExtra(CommonH5Activity.IS_SHOW_BACK, true));
        assertEquals(url, StandIns.loadedUrl(page.webView));
        assertEquals(View.VISIBLE, page.toolBar.getVisibility());

        StandIns.navigate(page.webView, "info://activity?page_android=user.view.MyCouponActivity");
        // page_android names a class path relative to the app package, here
        // user.view.MyCouponActivity, and the screen of that class is started.
        assertEquals(MyCouponActivity.class.getName(), StandIns.waitForStarted(1).get(0));

        StandIns.navigate(page.webView, "info://closepage");
        // closepage finishes the screen.
        assertTrue(page.isFinishing());
    }
}
