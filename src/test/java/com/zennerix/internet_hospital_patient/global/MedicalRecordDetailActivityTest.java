package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.widget.dialog.DialogAlert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import backend.HospitalBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A medical record's H5 page and its PDF download into the shared pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordDetailActivityTest {

    /**
     * Static, so it keeps counting across the tests in this class and every setUp gets its own
     * phone number: "1370050" plus %04d of the counter gives 13700500001, then 13700500002.
     */
    private static int phones;
    private HospitalBackend backend;
    private int recordId;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        backend.Users.User user = backend.users.create(String.format("1370050%04d", ++phones), "secret1");
        UserManager.get().setToken(user.token);
        // The record belongs to a patient added under the same user; only its id is kept, for the
        // launch extra and for the file URL.
        recordId = backend.records.writeMedicalRecord(user, backend.patients.add(user, "张三"), "cold").getIntValue("id");
    }

    /** Nothing in the app opens it: started with the extra it reads; the page's download button is clicked. */
    private MedicalRecordDetailActivity downloadFromPage() {
        MedicalRecordDetailActivity page = StandIns.launch(MedicalRecordDetailActivity.class, new Intent().putExtra("extra_medical_record_id", recordId));
        assertEquals(backend.baseUrl() + "html5/#/pages/medical_record/detail?id=" + recordId, page.webView.getUrl());
        assertEquals("病历详情", page.tvTitle.getText().toString());
        ShadowLooper.idleMainLooper();
        String pdf = backend.records.fileUrl("medical_record", recordId);
        // The PDF URL is Base64 with NO_WRAP, so no line break lands inside the query string; the
        // byte comparison later only passes if the page decodes it before downloading.
        StandIns.openLink(page, "dynamic://?action=1&url=" + Base64.encodeToString(pdf.getBytes(), Base64.NO_WRAP));
        return page;
    }

    @Test
    public void downloadSavesThePdfAndSaysWhere() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // mkdirs returns false when the folder is already there, so isDirectory keeps the
        // assertion true in that case; the success path depends on DCIM existing.
        assertTrue(dcim.mkdirs() || dcim.isDirectory());
        MedicalRecordDetailActivity page = downloadFromPage();
        StandIns.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag(DialogAlert.class.getSimpleName()) != null);
        // One more idle pass so the alert's views are in place before their texts are read.
        ShadowLooper.idleMainLooper();
        View alert = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(DialogAlert.class.getSimpleName())).getDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("病历下载成功", "路径：/DCIM/InternetHospital", "确定"), StandIns.texts(alert));

        // Only files with the 病历_ prefix are counted, and exactly one must exist.
        File[] saved = new File(dcim, "InternetHospital").listFiles((dir, name) -> name.startsWith("病历_"));
        assertEquals(1, saved.length);
        // The expected bytes are fetched again from the same backend URL the page downloaded from.
        try (InputStream in = new URL(backend.records.fileUrl("medical_record", recordId)).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
    }

    @Test
    public void downloadThatCannotBeSavedSaysItFailed() {
        // Shared storage without its DCIM folder: the file can't be written.
        downloadFromPage();
        StandIns.waitFor(() -> "下载病历失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
