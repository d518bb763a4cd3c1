package com.zennerix.internet_hospital_patient.advisoryplatform.view;

import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A question's page: mine or someone else's, and the page's doctor, consult and close links. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    private HospitalBackend backend;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        StandIns.login();
        StandIns.flutter();
    }

    private static QuestionDetailActivity open(int id, int type) {
        return StandIns.launch(QuestionDetailActivity.class, new Intent()
                .putExtra("extra_question_id", id).putExtra("extra_question_type", type));
    }

    private static WebView web(QuestionDetailActivity page) {
        return page.findViewById(R.id.webView);
    }

    @Test
    public void pageOfTheQuestionFollowsItsLinks() {
        assertEquals(backend.baseUrl() + "html5/#/pages/question/mine?id=7", StandIns.loadedUrl(web(open(7, 1))));
        QuestionDetailActivity page = open(3, 2);
        WebView web = web(page);
        assertEquals(backend.baseUrl() + "html5/#/pages/question/detail?id=3", StandIns.loadedUrl(web));
        StandIns.startedActivities();

        StandIns.navigate(web, "info://doctor?id=41&profession=1&name=沈嘉");
        Intent doctor = AdvisoryPlatformIndexActivityTest.only(StandIns.startedActivities());
        assertEquals(FlutterBoostActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("doctorInfoPage", doctor.getStringExtra("url"));
        Map<?, ?> args = (Map<?, ?>) doctor.getSerializableExtra("url_param");
        assertEquals(41, args.get("extra_doctor_id"));
        assertEquals("沈嘉", args.get("extra_doctor_name"));

        StandIns.navigate(web, "info://doctor?id=44&profession=2&name=林素");
        Intent pharmacist = AdvisoryPlatformIndexActivityTest.only(StandIns.startedActivities());
        assertEquals(PharmacistDetailActivity.class.getName(), pharmacist.getComponent().getClassName());
        assertEquals(44, pharmacist.getIntExtra("extra_pharmacist_id", 0));
        assertEquals("林素", pharmacist.getStringExtra("extra_pharmacist_name"));

        StandIns.navigate(web, "consult://");
        assertEquals(InitiateQuestionActivity.class.getName(),
                AdvisoryPlatformIndexActivityTest.only(StandIns.startedActivities()).getComponent().getClassName());

        // A doctor link without its id is an ordinary address: the page goes there.
        StandIns.navigate(web, "info://doctor?profession=1");
        assertEquals("info://doctor?profession=1", StandIns.loadedUrl(web));
        assertFalse(page.isFinishing());
        StandIns.navigate(web, "info://closepage");
        assertTrue(page.isFinishing());
    }
}
