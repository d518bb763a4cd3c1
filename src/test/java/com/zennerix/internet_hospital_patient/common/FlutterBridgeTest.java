/*
 * Checks both ways Flutter pages reach native code: routes opened through
 * FlutterBoost.openFromFlutter, and methods called on the app's channel through the engine's Dart
 * executor. A route either starts an activity, read back from StandIns.startedActivities, or posts
 * a CommonEvent on the default EventBus. The test instance subscribes to that bus and records
 * every event in events. setUp sets a token and consent before each test. tearDown unregisters, so
 * a later test's events are not collected.
 */
package com.zennerix.internet_hospital_patient.common;

import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.netease.nim.uikit.common.eventbus.CommonEvent;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.advisoryplatform.view.AdvisoryOrderListActivity;
import com.zennerix.internet_hospital_patient.coronavirusinquiry.view.CovInquiryApplyActivity;
import com.zennerix.internet_hospital_patient.global.CommonWebViewActivity;
import com.zennerix.internet_hospital_patient.global.PrescriptionDetailActivity;
import com.zennerix.internet_hospital_patient.global.SugarReportDetailActivity;
import com.zennerix.internet_hospital_patient.home.view.MainActivity;
import com.zennerix.internet_hospital_patient.im.view.NoticeListActivity;
import com.zennerix.internet_hospital_patient.im.view.SystemMsgListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.PrescriptionListActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderListActivity;
import com.zennerix.internet_hospital_patient.user.view.MyCouponActivity;
import com.zennerix.internet_hospital_patient.user.view.MyDoctorActivity;
import com.zennerix.internet_hospital_patient.user.view.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Flutter pages' way into the native app: native routes and the method channel (SophixStubApplication). */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {

    /**
     * Filled by onEvent in delivery order; tests check events by position, so the order of posting
     * matters.
     */
    private final List<CommonEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        StandIns.backend();
        UserManager.get().setToken("flutter-token");
        StandIns.consented();
        // EventBus accepts the registration only because the class has a @Subscribe method,
        // onEvent.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, EventBus would keep this instance and go on adding later tests' events to
        // its list.
        EventBus.getDefault().unregister(this);
    }

    /** A Flutter page opens a native page, as FlutterBoost hands it to the app's delegate. */
    private static List<Intent> route(String page, Object... args) {
        Map<String, Object> arguments = new HashMap<>();
        // args are alternating keys and values: route("covInquiryApplyActivity", "id", 8) gives
        // the map {id=8}. Each key must be a String, and an odd count fails on the last key.
        for (int i = 0; i < args.length; i += 2) {
            arguments.put((String) args[i], args[i + 1]);
        }
        FlutterBoost.instance().openFromFlutter(new FlutterBoostRouteOptions.Builder().pageName(page).arguments(arguments).build());
        // May be empty when the route posts an event instead of starting an activity.
        return StandIns.startedActivities();
    }

    private static Intent routed(String page, Object... args) {
        List<Intent> started = route(page, args);
        // The page name is the assertion message, so a failing row inside a loop names its route.
        assertEquals(page, 1, started.size());
        return started.get(0);
    }

    /** A Flutter page calls the app's method channel; returns what it answered. */
    private static Object call(String method, Object arguments) {
        // The result is read as soon as callFromFlutter returns, so only an answer given during
        // the call is seen; with no answer the call returns null.
        Object[] answer = {null};
        FlutterBoost.instance().getEngine().getDartExecutor().callFromFlutter(SophixStubApplication.CHANNEL,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        // Errors and unimplemented methods come back as strings instead of
                        // exceptions, so tests compare them like any other answer.
                        answer[0] = "error " + errorCode;
                    }

                    public void notImplemented() {
                        answer[0] = "not implemented";
                    }
                });
        return answer[0];
    }

    /**
     * The cipher methods take their input under the key value.
     */
    private static Map<String, Object> value(String value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("value", value);
        return arguments;
    }

    @Test
    public void nativeRoutesOpenTheirScreens() {
        Object[][] routes = {
                {"navite_myTreatment", ConsultListActivity.class},
                {"navite_prescriptionOrderList", PrescriptionOrderListActivity.class},
                {"navite_askOrder", AdvisoryOrderListActivity.class},
                {"navite_recipe", PrescriptionListActivity.class},
                {"navite_report", SugarReportDetailActivity.class},
                {"navite_doctor", MyDoctorActivity.class},
                {"navite_coupons", MyCouponActivity.class},
                {"navite_setting", SettingActivity.class},
                {"system_message_list", SystemMsgListActivity.class},
                {"notice_message_list", NoticeListActivity.class},
                {"navite_code", CommonWebViewActivity.class},
        };
        // Each route must start one activity of the listed class with FLAG_ACTIVITY_NEW_TASK;
        // navite_code is routed again below to check its type extra.
        for (Object[] route : routes) {
            Intent intent = routed((String) route[0]);
            assertEquals(route[0].toString(), ((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        assertEquals(CommonWebViewActivity.TYPE_REGISTRATION_CODE, routed("navite_code").getIntExtra("type", 0));
    }

    @Test
    public void nativeRoutesPassTheirArguments() {
        // Arguments arrive in Flutter's types, ints for ids and the patient id as the string "33".
        // The route turns both ids into long extras and adds extra_order_free as false.
        Intent apply = routed("OnlineConsultApplyActivity", "extra_consult_type", 2, "extra_order_source", 1,
                "extra_doctor_id", 15, "extra_doctor_name", "钱医生", "extra_doctor_department_name", "内科",
                "extra_patient_id", "33", "service_package_id", 4, "extra_order_coupon_id", 6, "active_type", 2);
        assertEquals(OnlineConsultApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(2, apply.getIntExtra("extra_consult_type", 0));
        assertEquals(1, apply.getIntExtra("extra_order_source", 0));
        assertEquals(15L, apply.getLongExtra("extra_doctor_id", 0));
        assertEquals("钱医生", apply.getStringExtra("extra_doctor_name"));
        assertEquals("内科", apply.getStringExtra("extra_doctor_department_name"));
        assertEquals(33L, apply.getLongExtra("extra_patient_id", 0));
        assertEquals(4, apply.getIntExtra("service_package_id", 0));
        assertEquals(6, apply.getIntExtra("extra_order_coupon_id", 0));
        assertEquals(2, apply.getIntExtra("active_type", 0));
        assertFalse(apply.getBooleanExtra("extra_order_free", true));

        Intent cov = routed("covInquiryApplyActivity", "id", 8);
        assertEquals(CovInquiryApplyActivity.class.getName(), cov.getComponent().getClassName());
        // This route renames id to extra_doctor_id and keeps it an int.
        assertEquals(8, cov.getIntExtra("extra_doctor_id", 0));

        Intent prescription = routed("native_prescription_detail", "id", 41);
        assertEquals(PrescriptionDetailActivity.class.getName(), prescription.getComponent().getClassName());
        assertEquals(41, prescription.getIntExtra("extra_prescription_id", 0));
        // A prescription detail opened from Flutter is always read-only.
        assertTrue(prescription.getBooleanExtra("extra_read_only", false));

        Intent web = routed("native_webView", "url", "http://127.0.0.1/v2/#/vision/questionnaire");
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/v2/#/vision/questionnaire", web.getStringExtra("url"));
        // The web view also gets a title chosen for this questionnaire url.
        assertEquals("视力情况问卷", web.getStringExtra("title"));

        // The doctor's page is a Flutter page again, opened over the current screen.
        StandIns.host();
        // The result is discarded so the list read next holds only what the route starts, not what
        // the host started.
        StandIns.startedActivities();
        Intent doctor = routed("navite_doctorDetail", "id", "12");
        assertEquals("doctorInfoPage", doctor.getStringExtra("url"));
        // The string id "12" arrives as the int 12 inside url_param.
        assertEquals(12, ((Map<?, ?>) doctor.getSerializableExtra("url_param")).get("extra_doctor_id"));
    }

    @Test
    public void cameraAndChatRoutesGoToTheMainScreenAsEvents() {
        // The camera route starts nothing; it posts TO_CAMORA with the type 2 as extend.
        assertTrue(route("OcrCameraActivity", "type", 2).isEmpty());
        Map<String, Object> chat = new HashMap<>();
        chat.put("team_id", "t1");
        // native_im is opened directly with a map, so the event's extend can be compared with an
        // equal map.
        FlutterBoost.instance().openFromFlutter(new FlutterBoostRouteOptions.Builder().pageName("native_im").arguments(chat).build());

        assertEquals(2, events.size());
        assertEquals(CommonEvent.TO_CAMORA, events.get(0).event);
        assertEquals(2, events.get(0).extend);
        assertEquals(CommonEvent.TO_IM, events.get(1).event);
        assertEquals(chat, events.get(1).extend);
    }

    @Test
    public void unknownRouteOpensNothing() {
        // An unknown page neither starts an activity nor posts an event, and does not throw.
        assertTrue(route("no_such_page", "id", 1).isEmpty());
        assertTrue(events.isEmpty());
    }

    @Test
    public void pageMethodsReturnToTheMainScreenOnTheirTab() {
        // Each pair is a method and the tab extra expected on MainActivity; toMain starts it with
        // no tab.
        String[][] methods = {{"closepage", "mine"}, {"popToRootViewController", "mine"}, {"mallHome", "shop"}, {"toMain", null}};
        for (String[] method : methods) {
            call(method[0], null);
            List<Intent> started = StandIns.startedActivities();
            assertEquals(method[0], 1, started.size());
            assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
            assertEquals(method[0], method[1], started.get(0).getStringExtra("tab"));
        }
    }

    @Test
    public void eventMethodsPostTheirEvents() {
        // Pay arguments are the order id, the order type and the pay type, all as ints.
        Map<String, Object> pay = new HashMap<>();
        pay.put("extra_order_id", 70);
        pay.put("extra_order_type", 1);
        pay.put("payType", 1);
        call("orderPay", pay);
        Map<String, Object> doctor = new HashMap<>();
        doctor.put("extra_doctor_id", 3);
        call("toDoctorDetail", doctor);
        call("toOrder", null);
        call("refreshConcerList", null);
        call("refreshMessageList", null);

        List<Integer> codes = new ArrayList<>();
        for (CommonEvent event : events) {
            codes.add(event.event);
        }
        // Compared as a list, so each call must post exactly one event, in call order;
        // refreshMessageList posts MARK_ORDER_HAS_EVALUTE.
        assertEquals(Arrays.asList(CommonEvent.TO_PAY, CommonEvent.TO_DOCTOR_DETAIL, CommonEvent.TO_ORDER_LIST,
                CommonEvent.RERESH_CONCERN_LIST, CommonEvent.MARK_ORDER_HAS_EVALUTE), codes);
        // The payment keeps the channel's result, to answer once MainActivity has paid.
        Map<?, ?> payEvent = (Map<?, ?>) events.get(0).extend;
        assertEquals(70, payEvent.get("extra_order_id"));
        // The Result object rides inside the event map, so MainActivity can answer the Flutter
        // page after payment.
        assertTrue(payEvent.get("result") instanceof MethodChannel.Result);
        // The doctor call posts the very map it was given, not a copy.
        assertSame(doctor, events.get(1).extend);
    }

    @Test
    public void answersThePageSourceAndCiphers() {
        // The page name set on UserManager is returned unchanged.
        UserManager.get().setInComePageName("找医生");
        assertEquals("找医生", call("getDoctorPageSource", null));

        Object cipher = call("Encrypt", value("13800000000"));
        // Only the round trip is fixed: Encrypt must change the text and Decrypt must restore it.
        assertNotEquals("13800000000", cipher);
        assertEquals("13800000000", call("Decrypt", value((String) cipher)));
    }

    @Test
    public void openFileShowsTheFileOrSaysItIsMissing() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "处方.pdf");
        // A few bytes are written so that a real, non-empty file exists under the app's files
        // directory.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4".getBytes());
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("extra_file_path", file.getPath());
        call("openFile", arguments);
        List<Intent> started = StandIns.startedActivities();
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        // The file is shared through the app's FileProvider authority with read permission
        // granted, typed as a PDF.
        assertEquals("com.zennerix.internet_hospital_patient.fileProvider", started.get(0).getData().getAuthority());
        assertEquals("application/pdf", started.get(0).getType());
        assertTrue((started.get(0).getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A path with no file behind it shows a toast and starts nothing.
        arguments.put("extra_file_path", file.getPath() + ".gone");
        call("openFile", arguments);
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.startedActivities().isEmpty());
        // With no path at all, nothing is answered and the call's result stays null.
        assertNull(call("openFile", new HashMap<>()));
    }
}
