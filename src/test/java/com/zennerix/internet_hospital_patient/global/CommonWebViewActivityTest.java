/*
 * Robolectric tests for the general H5 screen. Each test starts it the way callers do, through the
 * static start methods on a host, and then launches the intent that was started, so the extras
 * under test are the ones start builds. open and page wrap this pattern, and onlyStarted asserts
 * that a command started exactly one screen. The tests rely on each read of the started intents
 * returning only those started since the previous read. The token set in setUp is the value
 * expected later in the cookies and in the doctor page arguments.
 */
package com.zennerix.internet_hospital_patient.global;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.Constants;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;
import com.zennerix.internet_hospital_patient.user.view.MyCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's H5 page screen: its page types, cookies, image saving, file chooser and page commands. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private HospitalBackend backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        // The cookie and doctor-argument assertions below look for exactly this token.
        UserManager.get().setToken("web-token");
        StandIns.consented();
    }

    /** Starts the screen the way its callers do and opens what they started. */
    private CommonWebViewActivity open(Runnable start) {
        // Runs the caller's start first, so the launched screen receives exactly the extras that
        // start put in.
        start.run();
        List<Intent> started = StandIns.startedActivities();
        // The screen's own start intent is the last one in the list.
        return StandIns.launch(CommonWebViewActivity.class, started.get(started.size() - 1));
    }

    private CommonWebViewActivity page(String url) {
        // Passes true for start's flag; the title-bar test passes false together with a
        // full-screen URL.
        return open(() -> CommonWebViewActivity.start(StandIns.host(), url, true));
    }

    /**
     * Fails unless the last command started exactly one screen.
     */
    private Intent onlyStarted() {
        List<Intent> started = StandIns.startedActivities();
        assertEquals(1, started.size());
        return started.get(0);
    }

    @Test
    public void eachTypeLoadsItsPageUnderItsTitle() {
        // Each row holds a type, its expected title and its expected URL constant. Type 8 is left
        // out because it needs a url extra; it is checked below through TYPE_NOTICE_DETAIL.
        Object[][] types = {
                {1, "安和e诊隐私保护政策", Constants.PAGE_SERVICE_CONTRACT_URL},
                {2, "法律声明", Constants.PAGE_LAW_URL},
                {3, "安和e诊用户协议", Constants.PRIVACY_PAGE},
                {4, "知情同意书", Constants.INFORMED_CONSENT},
                {5, "我的注册码", Constants.REGISTRATION_CODE},
                {6, "安和e诊服务协议", Constants.SERVICE},
                {7, "安和e诊", Constants.QUALIFICATION},
                {9, "个人信息收集清单", Constants.PEOPLE},
                {10, "第三方数据共享", Constants.OTHER_SDK},
        };
        for (Object[] type : types) {
            CommonWebViewActivity activity = open(() -> CommonWebViewActivity.start(StandIns.host(), (int) type[0]));
            assertEquals(type[1], activity.tvTitle.getText().toString());
            assertEquals(type[2], StandIns.loadedUrl(activity.webView));
            // Every fixed page lives under the backend's base URL.
            assertTrue(StandIns.loadedUrl(activity.webView).startsWith(backend.baseUrl()));
        }
        String notice = backend.baseUrl() + "v2/#/notice/detail?id=3";
        // The notice page has no fixed address, so its URL comes in as an extra next to the type.
        CommonWebViewActivity activity = StandIns.launch(CommonWebViewActivity.class,
                new Intent().putExtra("type", CommonWebViewActivity.TYPE_NOTICE_DETAIL).putExtra("url", notice));
        assertEquals("公告详情", activity.tvTitle.getText().toString());
        assertEquals(notice, StandIns.loadedUrl(activity.webView));
    }

    @Test
    public void pageByUrlGetsTheLoginCookiesAndMayHideItsTitleBar() {
        String url = backend.baseUrl() + "html5/#/pages/poster/detail?id=1&isfullscreen=true";
        // Opened with the false flag and a URL carrying isfullscreen=true; the toolbar is expected
        // to be gone.
        CommonWebViewActivity activity = open(() -> CommonWebViewActivity.start(StandIns.host(), url, false));

        assertEquals(url, StandIns.loadedUrl(activity.webView));
        assertEquals(View.GONE, activity.toolBar.getVisibility());
        // Reads the platform CookieManager for the base URL. The cookie string must hold both the
        // token and the platform.
        String cookies = android.webkit.CookieManager.getInstance().getCookie(backend.baseUrl());
        assertTrue(cookies, cookies.contains("token=web-token") && cookies.contains("platform=android"));
    }

    @Test
    public void listsOfCollectedDataAreLoadedWithoutTheToken() {
        open(() -> CommonWebViewActivity.start(StandIns.host(), CommonWebViewActivity.TYPE_SDK));

        // A null cookie string means no cookie at all, not even the platform one, was set for the
        // base URL.
        assertNull(android.webkit.CookieManager.getInstance().getCookie(backend.baseUrl()));
    }

    @Test
    public void longPressOnAnImageSavesIt() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/agreement/registration_code");
        // The system WebView behind the screen's web view, where the shadow can fake hit tests and
        // listeners.
        WebView view = StandIns.systemWebView(activity.webView);
        // Makes the next long press look as if it landed on an image at this URL.
        Shadows.shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, backend.baseUrl() + "static/code.png"));
        // Chromium hands a long press on the page to the view's long-click listener.
        Shadows.shadowOf(view).getOnLongClickListener().onLongClick(view);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存图片到本地", Shadows.shadowOf(dialog).getMessage().toString());
        // Confirming the dialog starts the save. The test waits for the success toast before it
        // looks for the file.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image is expected as an IMG_*.png file under DCIM/InternetHospital on external
        // storage; exactly one such file, and not empty.
        File[] saved = new File(Environment.getExternalStorageDirectory() + "/DCIM/InternetHospital")
                .listFiles((dir, name) -> name.startsWith("IMG_") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/feedback");
        WebView view = StandIns.systemWebView(activity.webView);
        List<Uri[]> chosen = new ArrayList<>();
        // chosen::add serves as the ValueCallback<Uri[]>, and the file chooser parameters are
        // null.
        Shadows.shadowOf(view).getWebChromeClient().onShowFileChooser(view, chosen::add, null);

        // The chooser opens the image grid for a result, in single-select mode.
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        assertFalse(ImagePicker.getInstance().isMultiMode());
        ImageItem item = new ImageItem();
        item.path = "/sdcard/DCIM/photo.jpg";
        ArrayList<ImageItem> items = new ArrayList<>(Arrays.asList(item));
        // Returning RESULT_CODE_ITEMS with one item must reach the callback once, with that path
        // as a file Uri.
        Shadows.shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        assertEquals(1, chosen.size());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/photo.jpg")), chosen.get(0)[0]);
    }

    @Test
    public void closingCommandsLeaveThePage() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/inquiry");
        // go_inquiry finishes the screen with RESULT_OK.
        StandIns.navigate(activity.webView, "info://go_inquiry/");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        for (String command : new String[]{"info://closepage", "info://report?id=3"}) {
            // A fresh page is needed for each command because the previous one has already
            // finished.
            activity = page(backend.baseUrl() + "v2/#/report");
            StandIns.navigate(activity.webView, command);
            assertTrue(command, activity.isFinishing());
        }
    }

    @Test
    public void servicePackageCommandStoresTheChosenEquipmentForThePackage() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/equipment/list?packageId=12");
        // The equipment id is stored under the packageId read from the page URL. Here equipId=7 on
        // a page with packageId=12 gives the preference "12" → "7".
        StandIns.navigate(activity.webView, "info://servicePackage?equipId=7");

        assertEquals("7", StandIns.prefs().getString("12", ""));
        assertTrue(activity.isFinishing());
        // The Flutter page that opened this one hears that the choice is made.
        assertEquals("event to Flutter: equipment_close {}", ShadowLog.getLogsForTag("FlutterBoost").get(0).msg);
    }

    @Test
    public void consultCommandsOpenTheirScreens() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/patient/home");

        StandIns.navigate(activity.webView, "info://onlineDiagnose");
        assertEquals(DepartmentListActivity.class.getName(), onlyStarted().getComponent().getClassName());

        StandIns.navigate(activity.webView, "info://speedInquiry?payment=30");
        Intent quick = onlyStarted();
        assertEquals(OnlineConsultApplyActivity.class.getName(), quick.getComponent().getClassName());
        // speedInquiry opens the apply screen with consult type 5, and the payment passes through
        // as the string "30".
        assertEquals(5, quick.getIntExtra("extra_consult_type", 0));
        assertEquals("30", quick.getStringExtra("extra_money"));

        StandIns.navigate(activity.webView, "info://goXerophthalmiaDoctor?hasNum=false");
        Intent eyes = onlyStarted();
        assertEquals(DepartmentListActivity.class.getName(), eyes.getComponent().getClassName());
        assertEquals("眼科", eyes.getStringExtra("extra_target_department_name"));
        assertEquals("眼科 - 全部", eyes.getStringExtra("extra_target_secondary_department_name"));
        assertEquals(5, eyes.getIntExtra("extra_show_type", 0));
        assertEquals(2, eyes.getIntExtra("active_type", 0));
        // The assertion uses true as the default, so the false can only come from hasNum=false in
        // the link.
        assertFalse(eyes.getBooleanExtra("has_num", true));

        StandIns.navigate(activity.webView, "info://myInquiry");
        assertEquals(ConsultListActivity.class.getName(), onlyStarted().getComponent().getClassName());
    }

    @Test
    public void doctorCommandsOpenThePharmacistOrTheDoctorPage() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/patient/home");

        StandIns.navigate(activity.webView, "info://doctor?id=5&profession=2&name=" + Uri.encode("王药师"));
        Intent pharmacist = onlyStarted();
        assertEquals(PharmacistDetailActivity.class.getName(), pharmacist.getComponent().getClassName());
        assertEquals(5L, pharmacist.getLongExtra("extra_pharmacist_id", 0));
        // The URL-encoded name arrives decoded in the extra.
        assertEquals("王药师", pharmacist.getStringExtra("extra_pharmacist_name"));

        StandIns.navigate(activity.webView, "info://askhe?id=6&profession=1&name=" + Uri.encode("李医生"));
        Intent doctor = onlyStarted();
        assertEquals("doctorInfoPage", doctor.getStringExtra("url"));
        // The doctor page receives its arguments as a map: the id as a Long, the name and the
        // current token.
        Map<?, ?> args = (Map<?, ?>) doctor.getSerializableExtra("url_param");
        assertEquals(6L, args.get("extra_doctor_id"));
        assertEquals("李医生", args.get("extra_doctor_name"));
        assertEquals("web-token", args.get("token"));

        // Without a numeric id the link is an ordinary page.
        StandIns.navigate(activity.webView, "info://doctor?id=abc&profession=1");
        // Nothing is started and the link itself is loaded as the page.
        assertTrue(StandIns.startedActivities().isEmpty());
        assertEquals("info://doctor?id=abc&profession=1", StandIns.loadedUrl(activity.webView));
    }

    @Test
    public void serviceCommandOpensTheConsultOfTheChosenService() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/patient/doctor");
        // service 1 with is_quick_active true maps to consult type 1, a rapid order and
        // active_type 2. The payment sits outside the Base64 data as its own query parameter.
        String picture = "{\"id\":21,\"doctor_name\":\"张医生\",\"clinical_department_show\":\"眼科\",\"service\":1,\"is_quick_active\":true}";
        StandIns.navigate(activity.webView, "service://doctor?data=" + Base64.encodeToString(picture.getBytes(), Base64.NO_WRAP) + "&payment=30");
        Intent apply = onlyStarted();
        assertEquals(OnlineConsultApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(1, apply.getIntExtra("extra_consult_type", 0));
        assertEquals(21L, apply.getLongExtra("extra_doctor_id", 0));
        assertEquals("张医生", apply.getStringExtra("extra_doctor_name"));
        assertEquals("眼科", apply.getStringExtra("extra_doctor_department_name"));
        assertTrue(apply.getBooleanExtra("extra_order_rapid", false));
        assertEquals(2, apply.getIntExtra("active_type", 0));
        assertEquals("30", apply.getStringExtra("extra_money"));

        String media = "{\"id\":22,\"doctor_name\":\"赵医生\",\"service\":2}";
        // service 2 without the quick flag maps to consult type 2, no rapid order and active_type
        // 1.
        StandIns.navigate(activity.webView, "service://doctor?data=" + Base64.encodeToString(media.getBytes(), Base64.NO_WRAP));
        apply = onlyStarted();
        assertEquals(2, apply.getIntExtra("extra_consult_type", 0));
        assertEquals(22L, apply.getLongExtra("extra_doctor_id", 0));
        assertFalse(apply.getBooleanExtra("extra_order_rapid", true));
        assertEquals(1, apply.getIntExtra("active_type", 0));
    }

    @Test
    public void activityCommandOpensThePageTheLinkNames() {
        CommonWebViewActivity activity = page(backend.baseUrl() + "v2/#/activity");

        // With action_android=0 the screen of the page_android class is opened.
        StandIns.navigate(activity.webView, "info://activity?page_android=user.view.MyCouponActivity&action_android=0");
        assertEquals(MyCouponActivity.class.getName(), onlyStarted().getComponent().getClassName());

        String next = backend.baseUrl() + "v2/#/activity/next";
        // With action_android=1 the page_param URL opens in a new CommonWebViewActivity. It is
        // encoded so its own '#' and '?' stay in one parameter.
        StandIns.navigate(activity.webView, "info://activity?action_android=1&page_param=" + Uri.encode(next));
        Intent web = onlyStarted();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(next, web.getStringExtra("url"));
    }
}
