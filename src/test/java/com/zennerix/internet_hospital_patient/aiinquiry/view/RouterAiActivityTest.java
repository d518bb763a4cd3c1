package com.zennerix.internet_hospital_patient.aiinquiry.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.tencent.smtt.sdk.WebView;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.chronicdisease.view.ChronicIndexActivity;
import com.zennerix.internet_hospital_patient.eleclinic.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultActivity;
import com.zennerix.internet_hospital_patient.user.view.PatientListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.HospitalBackend;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 智能分诊: the patient pick, the triage page with its doctor and finish links, and the routes by type. */
@RunWith(RobolectricTestRunner.class)
public class RouterAiActivityTest {

    private HospitalBackend backend;
    private Users.User user;
    private JSONObject patient;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = StandIns.login();
        patient = backend.patients.add(user, "张三");
        StandIns.flutter();
    }

    static Intent only(List<Intent> started) {
        assertEquals(1, started.size());
        return started.get(0);
    }

    /** Taps AI triage, picks the user's patient in the patient list and returns the triage page opened. */
    private AiWebActivity pickPatient(RouterAiActivity router) {
        StandIns.click(router.findViewById(R.id.tv_ai_see_doctor));
        Intent pick = only(StandIns.startedActivities());
        assertEquals(PatientListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("bundle_type", false));
        PatientListActivity patients = StandIns.launch(PatientListActivity.class, pick);
        RecyclerView list = patients.findViewById(R.id.recyclerView);
        StandIns.click(StandIns.row(list, 0));
        Shadows.shadowOf(router).receiveResult(pick, Shadows.shadowOf(patients).getResultCode(), Shadows.shadowOf(patients).getResultIntent());
        Intent triage = only(StandIns.startedActivities());
        assertEquals(AiWebActivity.class.getName(), triage.getComponent().getClassName());
        return StandIns.launch(AiWebActivity.class, triage);
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.webView);
    }

    @Test
    public void pageNameOpensTriageWhichPicksAPatientAndOpensTheChosenDoctor() {
        RouterAiActivity router = StandIns.launch(RouterAiActivity.class, StandIns.route("advisory", "智能分诊"));
        AiWebActivity triage = pickPatient(router);
        String start = backend.baseUrl() + "znfz/#/start?patient_id=" + patient.getLongValue("id") + "&inquiry_type=1&enter=android";
        StandIns.waitFor(() -> start.equals(StandIns.loadedUrl(web(triage))));
        assertEquals("智能分诊", ((TextView) triage.findViewById(R.id.tv_title)).getText().toString());

        StandIns.navigate(web(triage), backend.baseUrl() + "znfz/#/doctorDetails?doctorName=%E6%B2%88%E5%98%89&doctorId=41");
        Intent doctor = only(StandIns.startedActivities());
        assertEquals(FlutterBoostActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("doctorInfoPage", doctor.getStringExtra("url"));
        Map<?, ?> args = (Map<?, ?>) doctor.getSerializableExtra("url_param");
        assertEquals(41L, args.get("extra_doctor_id"));
        assertEquals("沈嘉", args.get("extra_doctor_name"));
        assertEquals(patient.getLongValue("id"), ((Number) args.get("extra_patient_id")).longValue());
        assertEquals(1, args.get("extra_order_source"));
        assertTrue(triage.isFinishing());
    }

    @Test
    public void eachTypeRoutesToItsScreenAndGuidanceAsksTheClinicTriage() {
        Object[][] types = {{1, OnlineConsultActivity.class}, {3, ChronicIndexActivity.class}, {4, DepartmentListActivity.class}};
        for (Object[] type : types) {
            RouterAiActivity.start(StandIns.host(), (Integer) type[0], "就诊指导");
            RouterAiActivity router = StandIns.launch(RouterAiActivity.class, only(StandIns.startedActivities()));
            assertEquals("就诊指导", ((TextView) router.findViewById(R.id.tv_title)).getText().toString());
            StandIns.click(router.findViewById(R.id.tv_user_see_doctor));
            assertEquals(((Class<?>) type[1]).getName(), only(StandIns.startedActivities()).getComponent().getClassName());
        }

        RouterAiActivity.start(StandIns.host(), 4, "就诊指导");
        AiWebActivity triage = pickPatient(StandIns.launch(RouterAiActivity.class, only(StandIns.startedActivities())));
        StandIns.waitFor(() -> StandIns.loadedUrl(web(triage)) != null && StandIns.loadedUrl(web(triage)).contains("&inquiry_type=2&"));
        StandIns.navigate(web(triage), backend.baseUrl() + "znfz/#/question");
        assertFalse(triage.isFinishing());
        StandIns.navigate(web(triage), backend.baseUrl() + "znfz/#/finish");
        assertTrue(triage.isFinishing());
    }

    @Test
    public void triageForAnotherUsersPatientFails() {
        JSONObject other = backend.patients.add(backend.users.create("17799990001", "secret1"), "李四");
        StandIns.launch(AiWebActivity.class, new Intent().putExtra("bundle_data",
                com.alibaba.fastjson.JSON.parseObject(other.toJSONString(),
                        com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean.DataBean.class)));
        StandIns.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
