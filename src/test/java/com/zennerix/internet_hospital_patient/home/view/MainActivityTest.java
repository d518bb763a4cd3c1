/*
 * Launches MainActivity under Robolectric with a logged-in user made on the StandIns backend. It
 * checks tab switching, the "tab" intent extra and double back-press exit. It also covers the
 * start-up work, that is, the service, the location permission, the region cache and the patient
 * and update prompts, and the EventBus and Flutter routes that open other screens. Every
 * controller made through start() is kept so tearDown can pause, stop and destroy it, and
 * RxJavaPlugins is reset so one test's ioInline does not carry into the next. Tests that look at
 * started intents call StandIns.startedActivities() once and discard the result before acting, so
 * that started() then finds exactly the one intent their action caused.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.CameraEvent;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.RegionManager;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.backlog.BacklogService;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogUpdate;
import com.zennerix.internet_hospital_patient.im.view.MessageListFragment;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.HospitalBackend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's shell: its tabs, its start-up work and the events it routes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Static, so the count carries over across test instances and each setUp creates a user with a
     * new phone number; the first is 13900030001.
     */
    private static int phones;
    private HospitalBackend backend;
    private backend.Users.User user;
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    @Before
    public void setUp() {
        backend = StandIns.backend();
        // Release 3.26.3 is published as warn type 1, not forced, so a launch finds no newer
        // release unless a test publishes one.
        backend.startup.publish("3.26.3", 1, false);
        user = backend.users.create(String.format("1390003%04d", ++phones), "secret1");
        UserManager.get().setToken(user.token);
        UserManager.get().setImAccount(user.imAccount);
        // What the privacy dialog's "yes" does: the Flutter engine and its delegate are set up.
        StandIns.consented();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : launched) {
            controller.pause().stop().destroy();
        }
        // Undoes any io scheduler handler that ioInline installed.
        RxJavaPlugins.reset();
    }

    private ActivityController<MainActivity> start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the test
        // looks at it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        launched.add(controller);
        return controller;
    }

    private MainActivity launch() {
        return start(new Intent()).get();
    }

    /** Runs the app's io work on the calling thread, so that a launch has done all of it once the looper is idle. */
    private static void ioInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Fails if more than one fragment in fl_container is visible; returns null if none is.
     */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_container && !fragment.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static List<String> selectedLabels(MainActivity main) {
        List<String> labels = new ArrayList<>();
        // The labels are looked up in the tab bar: the message list's rows have a tv_message too.
        int[][] tabs = {{R.id.rl_home, R.id.tv_home}, {R.id.rl_knowledge, R.id.tv_knowledge}, {R.id.rl_shop, R.id.tv_shop},
                {R.id.rl_message, R.id.tv_message}, {R.id.rl_mine, R.id.tv_mine}};
        for (int[] tab : tabs) {
            TextView label = main.findViewById(tab[0]).findViewById(tab[1]);
            if (label.isSelected()) {
                labels.add(label.getText().toString());
            }
        }
        return labels;
    }

    /**
     * A Flutter tab page renders its route and arguments as text, and the first text on the page
     * is that dump.
     */
    private static String flutterPage(Fragment fragment) {
        return StandIns.texts(fragment.getView()).get(0);
    }

    private static View content(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Returns the first fragment of the given type, or null when there is none; this is how a
     * prompt's absence is asserted.
     */
    private static <T extends Fragment> T dialog(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Fails unless exactly one activity was started since the last read.
     */
    private static Intent started() {
        List<Intent> intents = StandIns.startedActivities();
        assertEquals(1, intents.size());
        return intents.get(0);
    }

    @Test
    public void tabsSwitchBetweenTheirPages() {
        MainActivity main = launch();
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertEquals(Collections.singletonList("首页"), selectedLabels(main));

        StandIns.click(main.findViewById(R.id.rl_knowledge));
        assertTrue(shownTab(main) instanceof KnowledgeFragment);
        assertEquals(Collections.singletonList("知识"), selectedLabels(main));

        StandIns.click(main.findViewById(R.id.rl_shop));
        // Only the start is checked here; the full shop dump is checked in tabExtraSelectsTheTab.
        assertTrue(flutterPage(shownTab(main)).startsWith("Flutter page: shopping\nandroidVersion = "));
        assertEquals(Collections.singletonList("商城"), selectedLabels(main));

        StandIns.click(main.findViewById(R.id.rl_message));
        assertTrue(shownTab(main) instanceof MessageListFragment);
        assertEquals(Collections.singletonList("消息"), selectedLabels(main));

        StandIns.click(main.findViewById(R.id.rl_mine));
        String mine = flutterPage(shownTab(main));
        assertTrue(mine, mine.startsWith("Flutter page: mineHome\n"));
        // The trailing slash is removed from baseUrl because the page reports the base URL without
        // one.
        assertTrue(mine, mine.contains("\nbaseUrl = " + backend.baseUrl().replaceFirst("/$", "") + "\n"));
        assertTrue(mine, mine.contains("\nimUid = " + user.imAccount + "\n"));
        assertTrue(mine, mine.contains("\ntoken = " + user.token + "\n"));
        assertTrue(mine, mine.contains("\nversion = 3.26.3"));
        assertEquals(Collections.singletonList("我的"), selectedLabels(main));

        StandIns.click(main.findViewById(R.id.rl_home));
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertEquals(Collections.singletonList("首页"), selectedLabels(main));
    }

    @Test
    public void tappingHomeAgainRefreshesIt() {
        MainActivity main = launch();
        View home = shownTab(main).getView();
        StandIns.waitFor(() -> !StandIns.texts(home).contains("正在刷新..."));

        // Read before the looper runs, which may bring the refreshed page back already.
        main.findViewById(R.id.rl_home).performClick();
        List<String> texts = StandIns.texts(home);
        ShadowLooper.idleMainLooper();
        assertTrue(texts.contains("正在刷新..."));
        assertTrue(shownTab(main) instanceof HomeFragment);
    }

    @Test
    public void tabExtraSelectsTheTab() {
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity main = controller.get();

        // newIntent hands the intent to the running activity; the looper is idled so the tab
        // switch it causes takes effect.
        controller.newIntent(new Intent().putExtra("tab", "mine"));
        ShadowLooper.idleMainLooper();
        assertTrue(flutterPage(shownTab(main)).startsWith("Flutter page: mineHome\n"));

        controller.newIntent(new Intent().putExtra("tab", "message"));
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(main) instanceof MessageListFragment);

        // The shop page is made anew, with only the base URLs and the token.
        controller.newIntent(new Intent().putExtra("tab", "shop"));
        ShadowLooper.idleMainLooper();
        String url = backend.baseUrl().replaceFirst("/$", "");
        assertEquals("Flutter page: shopping\nbaseUrl = " + url + "\nshoppingUrl = " + url + "\ntoken = " + user.token,
                flutterPage(shownTab(main)));
        assertEquals(Collections.singletonList("商城"), selectedLabels(main));

        // A tab value that matches no tab falls back to home.
        controller.newIntent(new Intent().putExtra("tab", "anything"));
        ShadowLooper.idleMainLooper();
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertEquals(Collections.singletonList("首页"), selectedLabels(main));
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        MainActivity main = launch();
        main.onBackPressed();
        assertEquals("再按一次返回键退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Setting the last press 3.5 seconds back puts this press outside the three-second window,
        // so it counts as a first press and the app stays open. At 2.5 seconds the press is inside
        // the window, so the app finishes.
        main.lastPressBackTime = System.currentTimeMillis() - 3500;
        main.onBackPressed();
        assertFalse(main.isFinishing());

        main.lastPressBackTime = System.currentTimeMillis() - 2500;
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static List<String> regions(List<ResCityListBean.DataBean> provinces) {
        List<String> names = new ArrayList<>();
        for (ResCityListBean.DataBean province : provinces) {
            // Flattens the province, city and district tree into one joined name per district.
            for (ResCityListBean.DataBean.ChildrenBeanX city : province.getChildren()) {
                for (ResCityListBean.DataBean.ChildrenBeanX.ChildrenBean district : city.getChildren()) {
                    names.add(province.getName() + city.getName() + district.getName());
                }
            }
        }
        return names;
    }

    @Test
    public void startUpCachesRegionsStartsBacklogAndAsksForLocation() {
        MainActivity main = launch();
        assertEquals(BacklogService.class.getName(), Shadows.shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // The region lists are filled in the background, so the test waits until both have been
        // cached.
        StandIns.waitFor(() -> RegionManager.parseCityJson() != null && RegionManager.parseOffLineCityJson() != null);
        assertEquals(Arrays.asList("浙江省杭州市西湖区", "浙江省杭州市滨江区", "浙江省宁波市鄞州区", "上海市上海市浦东新区"), regions(RegionManager.parseCityJson()));
        // The offline list holds only two of the four districts in the full list.
        assertEquals(Arrays.asList("浙江省杭州市西湖区", "上海市上海市浦东新区"), regions(RegionManager.parseOffLineCityJson()));
    }

    @Test
    public void userWithoutPatientIsAskedToAddOneInFlutter() {
        MainActivity main = launch();
        // The add-patient prompt appears because the user created in setUp has no patient.
        StandIns.waitFor(() -> dialog(main, DialogConfirm.class) != null);
        View prompt = content(dialog(main, DialogConfirm.class));
        assertEquals(Arrays.asList("添加就诊人", "为了方便后续问诊咨询,请您添加就诊人", "立即添加", "稍后添加"), StandIns.texts(prompt));
        StandIns.startedActivities();

        StandIns.click(prompt.findViewById(R.id.btn_positive));
        Intent page = started();
        assertEquals(FlutterBoostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("editPatient", page.getStringExtra("url"));
        // url_param is a serialized map of the arguments passed to the Flutter page.
        Map<?, ?> args = (Map<?, ?>) page.getSerializableExtra("url_param");
        assertEquals(true, args.get("from_origin"));
        assertEquals(false, args.get("need_result"));
        assertEquals(user.token, args.get("token"));
    }

    @Test
    public void userWithPatientIsNotAsked() {
        backend.patients.add(user, "张三");
        // With io work inline, the patient lookup is done once the looper is idle, so the null
        // check below does not race it.
        ioInline();
        MainActivity main = launch();
        ShadowLooper.idleMainLooper();
        assertNull(dialog(main, DialogConfirm.class));
    }

    private DialogUpdate updatePrompt() {
        MainActivity main = launch();
        ShadowLooper.idleMainLooper();
        return dialog(main, DialogUpdate.class);
    }

    private static void lastPromptDaysAgo(int days) {
        // The date format is the one the app stores. days * 86_400_000L uses a long so the product
        // cannot overflow int, and the extra minute keeps the date just past the day boundary; for
        // example, days = 1 gives 86,460,000 ms ago.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86_400_000L - 60_000));
        // commit() writes at once, so the next launch reads the new date.
        StandIns.prefs().edit().putString("key_update_version_date", date).commit();
    }

    @Test
    public void remindingUpdateIsOfferedOnceADay() {
        backend.startup.publish("3.27.0", 1, false);
        ioInline();
        DialogUpdate prompt = updatePrompt();
        assertEquals(Arrays.asList("发现新版本3.27.0", "[DOT]   问诊页面体验优化\n[DOT]   修复已知问题", "立即更新"), StandIns.texts(content(prompt)));
        // Offering the update stores the offered version name.
        assertEquals("3.27.0", StandIns.prefs().getString("key_update_version_name", ""));

        // A second launch on the same day gets no prompt; once the stored date is a day old, the
        // prompt comes back and can be dismissed.
        assertNull(updatePrompt());
        lastPromptDaysAgo(1);
        assertTrue(updatePrompt().isCancelable());
    }

    @Test
    public void otherUpdateKindsFollowTheirOwnRules() {
        ioInline();
        // Only 3.26.3 from setUp is published, so there is nothing newer to offer.
        assertNull("no newer release", updatePrompt());

        // warn_type 2: once per version, however long ago.
        backend.startup.publish("3.27.0", 2, false);
        assertTrue(updatePrompt() != null);
        lastPromptDaysAgo(3);
        // With warn type 2, a date three days old still gives no second prompt for the same
        // version, but a new version prompts again.
        assertNull(updatePrompt());
        backend.startup.publish("3.27.1", 2, false);
        assertTrue(updatePrompt() != null);

        // warn_type 3 never prompts; a forced update prompts every time and can't be put off.
        backend.startup.publish("3.28.0", 3, true);
        assertNull(updatePrompt());
        backend.startup.publish("3.28.0", 1, true);
        assertFalse(updatePrompt().isCancelable());
        // A forced update prompts on every launch and cannot be cancelled.
        assertFalse(updatePrompt().isCancelable());
        // The stored name is still 3.27.1, so neither the warn type 3 release nor the forced
        // release changed it.
        assertEquals("3.27.1", StandIns.prefs().getString("key_update_version_name", ""));
    }

    @Test
    public void eventOpensItsNativeScreen() {
        launch();
        StandIns.startedActivities();
        // Nothing in the app posts this code; it routes all the same.
        EventBus.getDefault().post(new CommonEvent(CommonEvent.TO_DOCTOR_LIST, "眼科"));

        Intent intent = started();
        assertEquals(DepartmentListActivity.class.getName(), intent.getComponent().getClassName());
        // The secondary department name is built from the posted department name followed by " -
        // 全部".
        assertEquals(2, intent.getIntExtra("extra_show_type", 0));
        assertEquals("眼科", intent.getStringExtra("extra_target_department_name"));
        assertEquals("眼科 - 全部", intent.getStringExtra("extra_target_secondary_department_name"));
    }

    @Test
    public void eventOpensItsFlutterPage() {
        launch();
        StandIns.startedActivities();
        EventBus.getDefault().post(new CommonEvent(CommonEvent.MEDICAL_RECORD, 31));

        Intent intent = started();
        assertEquals(FlutterBoostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("caseDetail", intent.getStringExtra("url"));
        // The id is posted as the int 31 but reaches the Flutter page as the string "31".
        assertEquals("31", ((Map<?, ?>) intent.getSerializableExtra("url_param")).get("id"));
    }

    @Test
    public void eventsMissingTheirIdsOpenNothing() {
        launch();
        StandIns.startedActivities();
        Map<String, Object> args = new HashMap<>();
        args.put("order_id", 5);
        // The arguments carry only order_id, which is not enough for either event, so each one
        // shows the toast and starts nothing.
        EventBus.getDefault().post(new CommonEvent(CommonEvent.JUMP_MEDICAL, args));
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        EventBus.getDefault().post(new CommonEvent(CommonEvent.JUMP_ASK_MEDICAL, args));
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.startedActivities().isEmpty());
    }

    @Test
    public void flutterCameraRouteOpensTheIdCardCamera() throws Exception {
        launch();
        StandIns.startedActivities();
        Map<String, Object> args = new HashMap<>();
        args.put("type", 1);
        // A Flutter route named OcrCameraActivity with type 1 opens the native camera set to the
        // front of an ID card.
        FlutterBoost.instance().openFromFlutter(new FlutterBoostRouteOptions.Builder().pageName("OcrCameraActivity").arguments(args).build());

        Intent camera = started();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, camera.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));

        // The OCR service stand-in can't recognise anything.
        File picture = new File(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
        // Passes whether the file is created now or already exists from an earlier run.
        assertTrue(picture.createNewFile() || picture.exists());
        EventBus.getDefault().post(new CameraEvent(CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, picture.getPath()));
        ShadowLooper.idleMainLooper();
        assertEquals("证件识别失败", ShadowToast.getTextOfLatestToast());
        // Flutter hears that recognition started (1), then that it failed (3).
        List<String> toFlutter = new ArrayList<>();
        // Messages sent to Flutter are read back from the FlutterBoost log tag, keeping only the
        // idCardResult ones.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) {
            if (item.msg.contains("idCardResult")) {
                toFlutter.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("event to Flutter: idCardResult {resultCode=1}", "event to Flutter: idCardResult {resultCode=3}"), toFlutter);
    }
}
