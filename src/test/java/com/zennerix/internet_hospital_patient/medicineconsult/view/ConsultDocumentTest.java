/*
 * Robolectric tests for the pharmacist-signed consult documents, run against the backend from
 * StandIns.backend(). setUp registers a new user with its own phone number, puts that user's token
 * into UserManager and adds one patient, so every screen launched later loads that user's data.
 * Each test signs documents on the backend, opens the list or detail activity, and then fires the
 * page's download link through download(). The first test checks the saved file and the success
 * alert; the second checks the failure toast.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Consult documents (咨询文书) signed by pharmacists: the list, a document's page and its download. */
@RunWith(RobolectricTestRunner.class)
public class ConsultDocumentTest {

    /**
     * Static, so it keeps counting across the tests in this class and each setUp gets a different
     * number. With "%04d" the first run gives "13700700001" and the second "13700700002". Past
     * 9999 the suffix grows to five digits.
     */
    private static int phones;
    private HospitalBackend backend;
    private backend.Users.User user;
    private JSONObject patient;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = backend.users.create(String.format("1370070%04d", ++phones), "secret1");
        // The token must be set before any activity is launched, or the screens' requests would
        // not be made as this user.
        UserManager.get().setToken(user.token);
        patient = backend.patients.add(user, "张三");
    }

    /** The page's download link: the file's address in Base64. */
    private void download(Activity page, int id) {
        // Runs the main-thread work that is still pending, so the page has finished loading before
        // its link is opened.
        ShadowLooper.idleMainLooper();
        String pdf = backend.records.fileUrl("consult_document", id);
        // NO_WRAP keeps the encoded address on one line. Android's default Base64 flags add line
        // breaks, and those would break the query value.
        StandIns.openLink(page, "download://?url=" + Base64.encodeToString(pdf.getBytes(), Base64.NO_WRAP));
    }

    @Test
    public void listRowOpensTheDocumentWhoseDownloadIsSaved() {
        // The first document is used only for its time. The first 16 characters are kept so they
        // can be matched against the row's text.
        String time = backend.records.signConsultDocument(user, patient).getString("sign_time").substring(0, 16);
        // The second document's id. The test expects row 0 to open this later-signed document,
        // while row 0 still shows the time of the first one.
        int id = backend.records.signConsultDocument(user, patient).getIntValue("id");
        ConsultDocumentListActivity list = StandIns.launch(ConsultDocumentListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the test waits until both rows are bound and one of
        // them shows the time.
        StandIns.waitFor(() -> rows.getChildCount() == 2 && StandIns.texts(rows).contains(time));
        assertEquals(Arrays.asList("张三 | 男 | ", time), StandIns.texts(rows.getChildAt(0)));

        StandIns.click(rows.getChildAt(0));
        // The first started intent is the one the row click produced.
        List<Intent> started = StandIns.startedActivities();
        assertEquals(id, started.get(0).getIntExtra("extra_document_id", 0));
        ConsultDocumentDetailActivity page = StandIns.launch(ConsultDocumentDetailActivity.class, started.get(0));
        assertEquals(backend.baseUrl() + "html5/#/pages/consult_document/detail?id=" + id,
                ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getUrl());

        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // mkdirs returns false when the folder already exists, so isDirectory covers a second run
        // on the same storage.
        assertTrue(dcim.mkdirs() || dcim.isDirectory());
        download(page, id);
        StandIns.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DialogAlert") != null);
        // The alert fragment exists before its dialog is built, so the looper is idled again
        // before reading the dialog's window.
        ShadowLooper.idleMainLooper();
        View alert = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DialogAlert")).getDialog().getWindow().getDecorView();
        assertEquals("咨询文书下载成功", StandIns.texts(alert).get(0));
        // Exactly one saved file with the "咨询文书_" prefix is expected under DCIM/InternetHospital.
        assertEquals(1, new File(dcim, "InternetHospital").listFiles((dir, name) -> name.startsWith("咨询文书_")).length);
    }

    @Test
    public void downloadThatCannotBeSavedSaysItFailed() {
        int id = backend.records.signConsultDocument(user, patient).getIntValue("id");
        // As the pharmacist-consult order opens it; shared storage without its DCIM folder.
        ConsultDocumentDetailActivity page = StandIns.launch(ConsultDocumentDetailActivity.class, new Intent().putExtra("extra_document_id", id));
        download(page, id);
        // The toast is awaited rather than read at once, because the failure shows only after the
        // download attempt ends.
        StandIns.waitFor(() -> "下载咨询文书失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
