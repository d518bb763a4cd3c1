/*
 * Robolectric tests that drive the app's start-up screens through StandIns: WelcomeActivity's
 * first-run privacy dialog, the later-start token check against the HospitalBackend from
 * StandIns.backend(), the poster screen AdActivity and the guide screen. Each test first sets the
 * state these screens read: the "isFirstTimeEnterTag" preference, the guided flag in
 * SettingManager and the token held in UserManager. It then launches an activity and waits with
 * StandIns.waitFor or waitForStarted, since the screens react asynchronously. Every start-up that
 * gets past the privacy dialog starts two activities, the next screen and then AdActivity, so most
 * assertions compare an ordered list of two class names.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultActivity;
import com.zennerix.internet_hospital_patient.user.view.LoginActivity;
import com.zennerix.internet_hospital_patient.user.view.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The app's start: the privacy dialog, the login check, the guide and the start-up poster. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Backend handle used to create users, whose token and IM account the assertions compare
     * against, and to build the poster URL.
     */
    private HospitalBackend backend;

    @Before
    public void setUp() {
        // Taken fresh before each test so every test talks to the backend StandIns provides.
        backend = StandIns.backend();
        // UserManager keeps the token in memory too, and this process ran other tests before.
        UserManager.get().setToken("");
    }

    /**
     * Launches WelcomeActivity with no stored consent and returns the dialog once it is showing;
     * the null check comes first because getLatestDialog is null until the activity opens its
     * dialog.
     */
    private Dialog privacyDialog() {
        StandIns.launch(WelcomeActivity.class, new Intent());
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets up a returning user before launch, because WelcomeActivity reads this state on start:
     * consent already given, guide already seen, and the given token in UserManager.
     */
    private void laterStart(String token) {
        StandIns.prefs().edit().putBoolean("isFirstTimeEnterTag", false).commit();
        SettingManager.setIsGuided();
        UserManager.get().setToken(token);
        StandIns.launch(WelcomeActivity.class, new Intent());
    }

    /**
     * Tapping btn_yes must write false under "isFirstTimeEnterTag" (if it were never written, the
     * default true would come back), and an unguided first start goes to the guide, then the
     * poster.
     */
    @Test
    public void firstStartAgreeingStoresConsentAndOpensGuideThenPoster() {
        StandIns.click(privacyDialog().findViewById(R.id.btn_yes));

        assertFalse(StandIns.prefs().getBoolean("isFirstTimeEnterTag", true));
        assertEquals(Arrays.asList(UserGuideActivity.class.getName(), AdActivity.class.getName()), StandIns.waitForStarted(2));
    }

    /**
     * With the guided flag set beforehand, the same tap skips the guide and opens LoginActivity
     * before the poster.
     */
    @Test
    public void firstStartWhenGuidedGoesToLogin() {
        SettingManager.setIsGuided();
        StandIns.click(privacyDialog().findViewById(R.id.btn_yes));

        assertEquals(Arrays.asList(LoginActivity.class.getName(), AdActivity.class.getName()), StandIns.waitForStarted(2));
    }

    /**
     * Declining is expected to call System.exit. The installed manager turns checkExit into an
     * exception carrying the status, so the test JVM keeps running. Its empty checkPermission lets
     * every other check pass, including restoring the previous manager in finally.
     */
    @Test
    public void decliningPrivacyEndsTheApp() {
        Dialog dialog = privacyDialog();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            StandIns.click(dialog.findViewById(R.id.btn_guest));
            fail("the app kept running");
        } catch (SecurityException e) {
            // The exception text carries the exit status, so this confirms exit was called with 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Consent stays unwritten after declining, so the default true comes back.
        assertTrue(StandIns.prefs().getBoolean("isFirstTimeEnterTag", true));
    }

    /**
     * A token the backend knows leads to MainActivity, and UserManager ends up holding the user's
     * IM account and the same token.
     */
    @Test
    public void laterStartWithKnownTokenLogsInAndOpensMain() {
        backend.Users.User user = backend.users.create("13800000001", "secret1");
        laterStart(user.token);

        assertEquals(Arrays.asList(MainActivity.class.getName(), AdActivity.class.getName()), StandIns.waitForStarted(2));
        assertEquals(user.imAccount, UserManager.get().getIMAccount());
        assertEquals(user.token, UserManager.get().getToken());
    }

    @Test
    public void laterStartWithoutABoundPhoneForgetsTheTokenAndOpensLogin() {
        backend.Users.User user = backend.users.create("13800000002", "secret2");
        // Clearing the phone on the backend user makes the start-up check treat the account as
        // having no bound phone: the token is reset to an empty string and login opens.
        user.phone = null;
        laterStart(user.token);

        assertEquals(Arrays.asList(LoginActivity.class.getName(), AdActivity.class.getName()), StandIns.waitForStarted(2));
        assertEquals("", UserManager.get().getToken());
    }

    @Test
    public void laterStartWithRefusedTokenOpensLogin() {
        // A token the backend refuses also lands on login, and no dialog is shown along the way.
        laterStart("no-such-token");

        assertEquals(Arrays.asList(LoginActivity.class.getName(), AdActivity.class.getName()), StandIns.waitForStarted(2));
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void posterCountsDownAndSkips() {
        // The saved URL points at a poster the backend serves; once it loads, the countdown text
        // starts at 5 followed by the skip label, and tapping it finishes the activity.
        StandIns.prefs().edit().putString("ad_image_url", backend.baseUrl() + "static/poster1.png").commit();
        Activity ad = StandIns.launch(AdActivity.class, new Intent());
        TextView countDown = ad.findViewById(R.id.tv_count_down);
        StandIns.waitFor(() -> countDown.getText().length() > 0);
        assertEquals("5 跳过", countDown.getText().toString());

        StandIns.click(countDown);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void absentPosterClosesAtOnceAndTheServersPosterOpensItsPageOnATap() {
        // With no saved URL, AdActivity finishes at once but still fetches the server's poster and
        // stores its URL under "ad_image_url" for the next start.
        Activity ad = StandIns.launch(AdActivity.class, new Intent());
        assertTrue(ad.isFinishing());
        StandIns.waitFor(() -> !StandIns.prefs().getString("ad_image_url", "").isEmpty());
        assertEquals(backend.baseUrl() + "static/poster1.png", StandIns.prefs().getString("ad_image_url", ""));

        // The next start shows the saved poster; its page (page_type 2, a page name) opens on a tap.
        StandIns.click(StandIns.launch(AdActivity.class, new Intent()).findViewById(R.id.iv_ad));
        // startedOne gives the single intent the tap started.
        assertEquals(OnlineConsultActivity.class.getName(), StandIns.startedOne().getComponent().getClassName());
    }

    @Test
    public void guideButtonsOpenLoginAndRegister() {
        // Launched again for the second button so each tap comes from its own guide screen;
        // waitForStarted(2) then returns both starts in tap order.
        Activity guide = StandIns.launch(UserGuideActivity.class, new Intent());
        StandIns.click(guide.findViewById(R.id.btn_login));
        guide = StandIns.launch(UserGuideActivity.class, new Intent());
        StandIns.click(guide.findViewById(R.id.btn_register));

        List<String> started = StandIns.waitForStarted(2);
        assertEquals(Arrays.asList(LoginActivity.class.getName(), RegisterActivity.class.getName()), started);
    }
}
