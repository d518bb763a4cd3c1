package com.zennerix.internet_hospital_patient.global;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogConfirm;
import com.zennerix.internet_hospital_patient.order.view.ConPrescriptionMedicineActivity;
import com.zennerix.internet_hospital_patient.order.view.PrescriptionOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.HospitalBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A prescription's H5 page and the actions it asks of the app. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionDetailActivityTest {

    /**
     * Static counter so each setUp creates a distinct phone: the first is 13700100001, the next
     * 13700100002.
     */
    private static int phones;
    private HospitalBackend backend;
    private int prescriptionId;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        backend.Users.User user = backend.users.create(String.format("1370010%04d", ++phones), "secret1");
        UserManager.get().setToken(user.token);
        prescriptionId = backend.records.prescribe(user, backend.patients.add(user, "张三"), "cold").getIntValue("id");
    }

    /** As MainActivity opens it for a prescription card in a chat (CommonEvent 6). */
    private PrescriptionDetailActivity fromChat() {
        PrescriptionDetailActivity page = StandIns.launch(PrescriptionDetailActivity.class, new Intent()
                .putExtra("extra_prescription_id", prescriptionId).putExtra("title", "治疗建议详情"));
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * Returns the first ProgressDialog among the dialogs shown so far and fails the test instead
     * of returning null, so callers can use the result directly.
     */
    private static Dialog progressDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return dialog;
            }
        }
        throw new AssertionError("no progress shown");
    }

    @Test
    public void flutterRouteOpensTheReadOnlyPageWhoseBuyActionOpensThePurchase() {
        StandIns.consented();
        Map<String, Object> args = new HashMap<>();
        args.put("id", prescriptionId);
        // Opening the native_prescription_detail route with an id argument is what starts the
        // page; startedOne supplies the intent it produced, and the activity is launched with it.
        FlutterBoost.instance().openFromFlutter(new FlutterBoostRouteOptions.Builder().pageName("native_prescription_detail").arguments(args).build());
        PrescriptionDetailActivity page = StandIns.launch(PrescriptionDetailActivity.class, StandIns.startedOne());

        // A Flutter launch appends read_only=true, which the chat launch does not; the title is
        // fixed here rather than taken from a title extra.
        assertEquals(backend.baseUrl() + "html5/#/pages/prescription/detail?id=" + prescriptionId + "&read_only=true", page.webView.getUrl());
        assertEquals("处方详情", page.tvTitle.getText().toString());

        // action=1 asks for the purchase screen; the -1 default on the order id proves the extra
        // is really set to 0 and not just absent.
        StandIns.openLink(page, "info://?action=1");
        Intent purchase = StandIns.startedOne();
        assertEquals(ConPrescriptionMedicineActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(prescriptionId, purchase.getIntExtra("extra_prescription_id", 0));
        assertEquals(0, purchase.getIntExtra("extra_prescription_order_id", -1));
    }

    @Test
    public void downloadedPrescriptionIsOfferedForViewing() throws Exception {
        PrescriptionDetailActivity page = fromChat();
        String pdf = backend.records.fileUrl("prescription", prescriptionId);
        // Unlike the medical record page, this URL is passed plain, not Base64.
        StandIns.openLink(page, "dynamic://?action=2&url=" + pdf);
        Dialog progress = progressDialog();
        StandIns.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DialogConfirm") != null);
        // The progress must already be closed by the time the confirm prompt exists.
        assertFalse(progress.isShowing());
        View prompt = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DialogConfirm")).getDialog().getWindow().getDecorView();
        assertTrue(StandIns.texts(prompt).contains("处方下载完毕，是否打开查看"));
        // The result is dropped; the startedOne call after the click relies on this call clearing
        // anything started before it.
        StandIns.startedActivities();

        StandIns.click(prompt.findViewById(R.id.btn_positive));
        Intent view = StandIns.startedOne();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is saved in the app-specific Downloads folder from getExternalFilesDir, and the
        // view intent's last path segment must name that same file.
        File[] saved = page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getName(), view.getData().getLastPathSegment());
        assertTrue(saved[0].getName().startsWith("处方_"));
        byte[] expected;
        try (InputStream in = new URL(pdf).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(saved[0].toPath()));
        // The %PDF- header shows the backend served a real PDF, so the byte equality above cannot
        // pass on two empty or non-PDF bodies.
        assertTrue(new String(expected, StandardCharsets.US_ASCII).startsWith("%PDF-"));
    }

    @Test
    public void failedDownloadOnlyClosesTheProgress() {
        PrescriptionDetailActivity page = fromChat();
        // Adding 1000 gives an id this test never created, so the download fails.
        StandIns.openLink(page, "dynamic://?action=2&url=" + backend.records.fileUrl("prescription", prescriptionId + 1000));
        Dialog progress = progressDialog();
        StandIns.waitFor(() -> !progress.isShowing());
        // The tag DialogConfirm.class.getSimpleName() is the same "DialogConfirm" string looked up
        // in the success test, so this proves no prompt appeared.
        assertNull(page.getSupportFragmentManager().findFragmentByTag(DialogConfirm.class.getSimpleName()));
    }

    @Test
    public void doctorAndOrderLinksOpenTheirPages() {
        StandIns.consented();
        PrescriptionDetailActivity page = fromChat();
        // The name is percent-encoded and must reach the Flutter arguments decoded, as the 孙丽
        // assertion shows; the id arrives as a Long, 11L, not an int.
        StandIns.openLink(page, "info://go_doctor_home?id=11&name=%E5%AD%99%E4%B8%BD");
        Intent doctor = StandIns.startedOne();
        assertEquals(FlutterBoostActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("doctorInfoPage", doctor.getStringExtra("url"));
        Map<?, ?> args = (Map<?, ?>) doctor.getSerializableExtra("url_param");
        assertEquals(11L, args.get("extra_doctor_id"));
        assertEquals("孙丽", args.get("extra_doctor_name"));

        // The doctor/data form of the link must produce the same arguments as go_doctor_home.
        StandIns.openLink(page, "info://doctor/data?id=11&name=%E5%AD%99%E4%B8%BD");
        args = (Map<?, ?>) StandIns.startedOne().getSerializableExtra("url_param");
        assertEquals(Arrays.asList(11L, "孙丽"), Arrays.asList(args.get("extra_doctor_id"), args.get("extra_doctor_name")));

        // go_my_order passes its id on as the int extra extra_order_id.
        StandIns.openLink(page, "info://go_my_order?id=7");
        Intent order = StandIns.startedOne();
        assertEquals(PrescriptionOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(7, order.getIntExtra("extra_order_id", 0));
    }

    @Test
    public void idOfZeroClosesTheScreen() {
        // Zero counts as a bad id: the page toasts 参数错误！, finishes, and never loads a URL.
        PrescriptionDetailActivity page = StandIns.launch(PrescriptionDetailActivity.class, new Intent().putExtra("extra_prescription_id", 0));
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertNull(page.webView.getUrl());
    }
}
