package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;

import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 速问: the quick-inquiry H5 page and its commands. */
@RunWith(RobolectricTestRunner.class)
public class QuickInquiryActivityTest {

    @Before
    public void setUp() {
        // Only the backend is prepared; no token is set here.
        StandIns.backend();
    }

    @Test
    public void quickInquiryPageOpensTheQuickConsultAndTheInquiryList() {
        QuickInquiryActivity page = StandIns.launch(QuickInquiryActivity.class, new Intent());
        assertTrue(StandIns.loadedUrl(page.webView).endsWith("#/patient/dryeye/speedInquiry"));

        StandIns.navigate(page.webView, "info://speedInquiry?payment=19.9");
        StandIns.navigate(page.webView, "info://myInquiry");
        // The two navigations start activities in the order they were sent, so index 0 is the
        // consult apply screen and index 1 the list.
        List<Intent> started = StandIns.startedActivities();
        assertEquals(OnlineConsultApplyActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(5, started.get(0).getIntExtra("extra_consult_type", 0));
        assertEquals("19.9", started.get(0).getStringExtra("extra_money"));
        assertEquals(ConsultListActivity.class.getName(), started.get(1).getComponent().getClassName());

        StandIns.navigate(page.webView, "info://closepage");
        assertTrue(page.isFinishing());
    }
}
