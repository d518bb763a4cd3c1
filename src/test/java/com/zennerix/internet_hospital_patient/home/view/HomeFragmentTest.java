/*
 * Hosts HomeFragment in MainTabHost and checks what it loads and what its taps open. setUp signs
 * in a fresh user with a token and an IM account, calls StandIns.consented() and clears the static
 * Constants.isNotificationAlert. open() then waits until the knowledge list has at least three
 * items and the department pager has an adapter, and clears started intents so each test counts
 * only its own. Tests seed consult states in the backend and then read badge numbers, texts,
 * dialogs found by class-simple-name tags, started intents in click order, click counts kept by
 * the backend, and the host's recorded tab switches.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnonor.framework.base.BaseDialogFragment;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.widget.badge.QBadgeView;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogBottomCall;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogCallConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogNoticePermission;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogUserPrize;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.global.DryEyeActivity;
import com.zennerix.internet_hospital_patient.global.QuickInquiryActivity;
import com.zennerix.internet_hospital_patient.global.VolumePixelActivity;
import com.zennerix.internet_hospital_patient.home.adapter.HomeTabAdapter;
import com.zennerix.internet_hospital_patient.livebroadcast.view.LiveBroadcastActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DoctorSearchActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.zennerix.internet_hospital_patient.user.view.MyDoctorActivity;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Home tab (HomeFragment) hosted as MainActivity hosts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Static counter giving each setUp a new phone: "1371000" plus %04d, so 13710000001, then
     * 13710000002.
     */
    private static int phones;
    private HospitalBackend backend;
    private backend.Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = backend.users.create("1371000" + String.format("%04d", ++phones), "secret1");
        UserManager.get().setToken(user.token);
        UserManager.get().setImAccount(user.imAccount);
        StandIns.consented();
        // A static flag set through the class, so it is reset before every test.
        Constants.isNotificationAlert = false;
    }

    /**
     * hostOut is a one-element out-array that receives the host; pass null when the test does not
     * need it.
     */
    private HomeFragment open(MainTabHost[] hostOut) {
        HomeFragment home = new HomeFragment();
        MainTabHost host = MainTabHost.show(home);
        if (hostOut != null) {
            hostOut[0] = host;
        }
        // Both conditions together mark the first load as done: knowledge items have arrived and
        // the department tabs are built.
        StandIns.waitFor(() -> home.rvKnowledgeList.getAdapter().getItemCount() >= 3
                && home.tableViewPager.getAdapter() != null);
        // The result is dropped; later index-0 and size assertions rely on this call clearing
        // intents started during loading.
        StandIns.startedActivities();
        return home;
    }

    private static List<String> texts(HomeFragment home) {
        return StandIns.texts(home.getView());
    }

    /**
     * Returns the number of the first QBadgeView child of the target and fails if no badge has
     * been attached.
     */
    private static int badge(ViewGroup target) {
        for (int i = 0; i < target.getChildCount(); i++) {
            if (target.getChildAt(i) instanceof QBadgeView) {
                return ((QBadgeView) target.getChildAt(i)).getBadgeNumber();
            }
        }
        throw new AssertionError("no badge");
    }

    /** The banner page at index i, laid out side by side in the banner's pager. */
    private static View bannerPage(HomeFragment home, int i) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        pager.setCurrentItem(i, false);
        // A wait that is met at once, used to let the pager settle after setCurrentItem before its
        // children are read.
        StandIns.waitFor(() -> true);
        for (int c = 0; c < pager.getChildCount(); c++) {
            // Pager children are placed side by side at multiples of the pager width, so page i
            // starts at i times the width: with a width of 1080, page 2 is the child whose left is
            // 2160; child order alone does not give page order.
            if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no banner page " + i);
    }

    @Test
    public void homeShowsBannersKnowledgeOrderCountsDepartmentsAndTheActivityPop() {
        // Two to_treat consults and one underway, so the wait-order badge should reach 2 and the
        // ongoing badge 1.
        backend.content.recordConsult(user, 101, "to_treat");
        backend.content.recordConsult(user, 104, "to_treat");
        backend.content.recordConsult(user, 105, "underway");
        MainTabHost[] host = new MainTabHost[1];
        HomeFragment home = open(host);
        StandIns.waitFor(() -> badge(home.flWaitOrder) == 2);

        assertEquals(1, badge(home.flOrderOnging));
        assertEquals(4, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("干眼症的日常护理", "干眼热敷视频教程",
                "近视防控：孩子的用眼习惯", "眼科", "内科", "儿科")));
        assertFalse(texts.contains("皮肤科"));
        StandIns.waitFor(() -> host[0].getSupportFragmentManager().findFragmentByTag(DialogUserPrize.class.getSimpleName()) != null);
    }

    @Test
    public void pullToRefreshReloadsAndEnds() {
        HomeFragment home = open(null);
        // Half a second passes before the consult is recorded, so the first load has settled and
        // the ongoing badge still reads 0 until a refresh.
        long settled = System.currentTimeMillis() + 500;
        StandIns.waitFor(() -> System.currentTimeMillis() > settled);
        backend.content.recordConsult(user, 102, "underway");
        assertEquals(0, badge(home.flOrderOnging));

        // autoRefresh returns true when it starts a refresh; the same call succeeding at the end
        // shows the first refresh really ended.
        assertTrue(home.refreshLayout.autoRefresh());
        StandIns.waitFor(() -> badge(home.flOrderOnging) == 1);
        StandIns.waitFor(() -> !texts(home).contains("正在刷新..."));
        assertTrue(home.refreshLayout.autoRefresh());
    }

    @Test
    public void failedRefreshEndsTheRefresh() throws Exception {
        HomeFragment home = open(null);
        // Port 0 picks a free port; closing the socket when the block ends leaves that port with
        // nothing listening, so the refresh request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.HTTP_URL_BASE = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        home.refreshLayout.autoRefresh();
        // Checked at once: the refresh header must show before the failure ends it.
        assertTrue(texts(home).contains("正在刷新..."));
        StandIns.waitFor(() -> !texts(home).contains("正在刷新..."));
    }

    @Test
    public void serverNotifySettingIsKeptAndAsksToTurnOnSystemNotifications() {
        // The local setting is off and system notifications are disabled; after loading, the
        // setting must turn on and a DialogNoticePermission must be showing.
        SettingManager.get().setIsNotificationOpen(false);
        Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        open(null);

        StandIns.waitFor(SettingManager::isIsNotificationOpen);
        StandIns.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogNoticePermission && d.isShowing()));
    }

    @Test
    public void bannerOpensItsDetailNativeOrWebPageAndCountsTheTap() {
        HomeFragment home = open(null);
        // Four banners are tapped in order; only three activities start and no click is counted
        // for id 14, so the fourth tap neither opens anything nor is counted.
        StandIns.click(bannerPage(home, 0));
        StandIns.click(bannerPage(home, 1));
        StandIns.click(bannerPage(home, 2));
        StandIns.click(bannerPage(home, 3));

        List<Intent> started = StandIns.startedActivities();
        assertEquals(3, started.size());
        // Banner 0 goes to a poster page URL with id 11, banner 1 opens the live broadcast screen,
        // and banner 2 opens CommonWebViewActivity on the dry-eye page.
        assertEquals(backend.baseUrl() + "html5/#/pages/poster/detail?id=11", started.get(0).getStringExtra("url"));
        assertEquals(LiveBroadcastActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(CommonWebViewActivity.class.getName(), started.get(2).getComponent().getClassName());
        assertEquals(backend.baseUrl() + "html5/#/pages/dry-eye", started.get(2).getStringExtra("url"));
        // The three counts are sent side by side; any may arrive last.
        StandIns.waitFor(() -> backend.content.clicks(11) == 1 && backend.content.clicks(12) == 1 && backend.content.clicks(13) == 1);
        assertEquals(0, backend.content.clicks(14));
    }

    @Test
    public void departmentTabShowsItsFirstTwoDoctorsAndMoreOpensTheDepartment() {
        HomeFragment home = open(null);
        HomeTableFragment internal = (HomeTableFragment) ((HomeTabAdapter) home.tableViewPager.getAdapter()).getItem(0);
        // Item 0 is the 内科 tab, as the department extras below show; it must settle at exactly two
        // rows, and 张伟 must not be listed.
        StandIns.waitFor(() -> internal.recyclerView.getAdapter() != null && internal.recyclerView.getAdapter().getItemCount() == 2);
        StandIns.waitFor(() -> StandIns.texts(internal.getView()).containsAll(Arrays.asList("李明", "王芳")));
        assertFalse(StandIns.texts(internal.getView()).contains("张伟"));

        // tvMore is tapped before the first row, so started.get(0) is the department list and
        // started.get(1) the doctor page.
        StandIns.click(internal.tvMore);
        StandIns.click(internal.recyclerView.getChildAt(0));
        List<Intent> started = StandIns.startedActivities();
        assertEquals(DepartmentListActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("内科", started.get(0).getStringExtra("extra_target_department_name"));
        // The secondary name is the department name followed by " - 全部".
        assertEquals("内科 - 全部", started.get(0).getStringExtra("extra_target_secondary_department_name"));
        assertEquals(2, started.get(0).getIntExtra("extra_show_type", 0));
        assertEquals("doctorInfoPage", started.get(1).getStringExtra("url"));
        assertTrue(started.get(1).getSerializableExtra("url_param").toString().contains("李明"));
    }

    @Test
    public void tapsOpenWhatTheCodeNames() {
        MainTabHost[] host = new MainTabHost[1];
        HomeFragment home = open(host);
        // Each id is clicked in this order, and screens lists at the same index the activity it
        // must start; for example, index 4 (ll_check) opens CommonWebViewActivity with TYPE 7, and
        // index 13 (card_light) opens FlutterBoostActivity with inapp_web_page.
        int[] ids = {R.id.ll_search, R.id.card_search_doctor, R.id.card_quick_inquiry, R.id.card_dry_eye,
                R.id.ll_check, R.id.vg_ai, R.id.tv_departments_more, R.id.tv_live_more, R.id.tv_my_room,
                R.id.fl_wait_order, R.id.fl_order_ongoing, R.id.vg_my_cf, R.id.vg_my_doctor, R.id.card_light};
        for (int id : ids) {
            StandIns.click(home.getView().findViewById(id));
        }
        StandIns.click(home.getView().findViewById(R.id.tv_knowledge_more));
        StandIns.click(home.getView().findViewById(R.id.vg_health));

        List<Intent> started = StandIns.startedActivities();
        Class<?>[] screens = {DoctorSearchActivity.class, OnlineConsultActivity.class, QuickInquiryActivity.class,
                DryEyeActivity.class, CommonWebViewActivity.class, VolumePixelActivity.class, DepartmentListActivity.class,
                LiveBroadcastActivity.class, ConsultListActivity.class, ConsultListActivity.class, ConsultListActivity.class,
                PrescriptionListActivity.class, MyDoctorActivity.class, FlutterBoostActivity.class};
        // The size is checked first, with the list as the message, so an extra or missing start is
        // reported before any index mismatch.
        assertEquals(started.toString(), screens.length, started.size());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), started.get(i).getComponent().getClassName());
        }
        assertEquals(7, started.get(4).getIntExtra(CommonWebViewActivity.TYPE, 0));
        assertEquals("全部科室", started.get(6).getStringExtra("extra_target_department_name"));
        assertEquals("inapp_web_page", started.get(13).getStringExtra("url"));
        // The two knowledge taps start nothing, since the count matches the fourteen ids; each
        // records a switch to the knowledge tab on the host instead.
        assertEquals(Arrays.asList("knowledge", "knowledge"), host[0].switches);
    }

    @Test
    public void customerServiceShowsTheHotlineAndDialsIt() {
        MainTabHost[] host = new MainTabHost[1];
        HomeFragment home = open(host);
        // The icon starts INVISIBLE; the text is tapped, then the icon, and only after both taps
        // is DialogCallConfirm looked up.
        assertEquals(View.INVISIBLE, home.ivCustomerService.getVisibility());
        StandIns.click(home.tvCustomerService);
        StandIns.click(home.ivCustomerService);

        DialogFragment confirm = (DialogFragment) host[0].getSupportFragmentManager().findFragmentByTag(DialogCallConfirm.class.getSimpleName());
        TextView number = confirm.getDialog().findViewById(R.id.tv_content_second);
        // The number shown here is not the one dialed: the tel: URI asserted below is a separate
        // value.
        assertEquals("4000-000-000", number.getText().toString());
        StandIns.click(number);
        // Tapping the number opens DialogBottomCall, and its own number entry starts ACTION_DIAL,
        // which opens the dialer with the number filled in rather than placing the call.
        DialogFragment sheet = (DialogFragment) host[0].getSupportFragmentManager().findFragmentByTag(DialogBottomCall.class.getSimpleName());
        StandIns.click(sheet.getDialog().findViewById(R.id.tv_content_second));

        Intent dial = StandIns.startedActivities().get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000123456"), dial.getData());
    }
}
