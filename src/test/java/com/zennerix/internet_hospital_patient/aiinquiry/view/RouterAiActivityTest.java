/*
 * Robolectric test of the triage router. Choosing AI triage starts the patient list, and the
 * picked patient, returned as the activity result, starts AiWebActivity with that patient's id in
 * its start URL. Links inside that page either open a doctor page or close the page. A second part
 * starts the router through RouterAiActivity.start with types 1, 3 and 4 and checks that the
 * manual option leads to the screen each type maps to.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.chronicdisease.view.ChronicIndexActivity;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.eleclinic.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultActivity;
import com.zennerix.internet_hospital_patient.user.view.PatientListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 智能分诊: the patient pick, the triage page with its doctor and finish links, and the routes by type. */
@RunWith(RobolectricTestRunner.class)
public class RouterAiActivityTest {

    private HospitalBackend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        StandIns.consented();
    }

    @Test
    public void triagePicksAPatientAndOpensTheChosenDoctorOrRoutesByType() {
        JSONObject patient = backend.patients.add(user, "张三");
        RouterAiActivity router = StandIns.launch(RouterAiActivity.class, StandIns.route("智能分诊"));
        StandIns.click(router.findViewById(R.id.tv_ai_see_doctor));
        Intent pick = StandIns.startedOne();
        assertEquals(PatientListActivity.class.getName(), pick.getComponent().getClassName());
        // The list hands the tapped patient back (PatientsTest picks one there).
        Shadows.shadowOf(router).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bundle_data",
                JSON.parseObject(patient.toJSONString(), ResPatientListBean.DataBean.class)));
        Intent triage = StandIns.startedOne();
        AiWebActivity page = StandIns.launch(AiWebActivity.class, triage);
        WebView web = page.findViewById(R.id.webView);
        // Start URL: backend base, triage route, the picked patient's id, inquiry_type=1 and
        // enter=android.
        String start = backend.baseUrl() + "znfz/#/start?patient_id=" + patient.getLongValue("id") + "&inquiry_type=1&enter=android";
        // Waits because the page loads after the activity starts.
        StandIns.waitFor(() -> start.equals(StandIns.loadedUrl(web)));

        // The doctor link's id and URL-encoded name must reach the started page's url_param map,
        // the id as a Long and the name decoded.
        StandIns.navigate(web, backend.baseUrl() + "znfz/#/doctorDetails?doctorName=%E6%9D%8E%E6%98%8E&doctorId=1");
        Map<?, ?> doctor = (Map<?, ?>) StandIns.startedOne().getSerializableExtra("url_param");
        assertEquals(1L, doctor.get("extra_doctor_id"));
        assertEquals("李明", doctor.get("extra_doctor_name"));
        // The patient id is compared as a long because the map may hold another Number type.
        assertEquals(patient.getLongValue("id"), ((Number) doctor.get("extra_patient_id")).longValue());
        // Opening the doctor also closes the triage page.
        assertTrue(page.isFinishing());
        // Relaunching with the same intent gives a fresh page on which to test the finish route.
        AiWebActivity again = StandIns.launch(AiWebActivity.class, triage);
        StandIns.navigate(again.findViewById(R.id.webView), backend.baseUrl() + "znfz/#/finish");
        assertTrue(again.isFinishing());

        // Without a patient pick, each entry's type routes to its own screen (as DialogUserPrize starts it).
        Object[][] types = {{1, OnlineConsultActivity.class}, {3, ChronicIndexActivity.class}, {4, DepartmentListActivity.class}};
        // Each pass starts a new router, so the intent read after the click is that pass's target.
        for (Object[] type : types) {
            RouterAiActivity.start(StandIns.host(), (Integer) type[0], "就诊指导");
            router = StandIns.launch(RouterAiActivity.class, StandIns.startedOne());
            StandIns.click(router.findViewById(R.id.tv_user_see_doctor));
            assertEquals(((Class<?>) type[1]).getName(), StandIns.startedOne().getComponent().getClassName());
        }
    }
}
