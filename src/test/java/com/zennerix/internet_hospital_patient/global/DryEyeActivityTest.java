/*
 * Tests the dry-eye H5 screen. setUp launches it with an empty intent, and opened navigates its
 * web view to a command link, asserts that exactly one screen was started and returns that intent.
 * The tests cover the start page path, the department, inquiry and speed-inquiry commands, and the
 * doctor commands, which are split by profession. They also cover the Base64 service links and
 * closepage, which finishes the screen.
 */
package com.zennerix.internet_hospital_patient.global;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.ConsultListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.DepartmentListActivity;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 干眼专区: the dry-eye H5 page and its commands. */
@RunWith(RobolectricTestRunner.class)
public class DryEyeActivityTest {

    /**
     * One screen per test, launched in setUp and shared by every opened call in that test.
     */
    private DryEyeActivity page;

    @Before
    public void setUp() {
        StandIns.backend();
        StandIns.consented();
        page = StandIns.launch(DryEyeActivity.class, new Intent());
    }

    private Intent opened(String url) {
        StandIns.navigate(page.webView, url);
        List<Intent> started = StandIns.startedActivities();
        // The URL is the failure message, so a failing assertion names the command that caused it.
        assertEquals(url, 1, started.size());
        return started.get(0);
    }

    @Test
    public void departmentCommandsOpenTheDepartmentsOfTheirSpeciality() {
        // With no URL extra, the screen loads the dry-eye home path on its own.
        assertTrue(StandIns.loadedUrl(page.webView).endsWith("#/patient/dryEye/home"));

        Intent skin = opened("info://goskindoctor");
        assertEquals(DepartmentListActivity.class.getName(), skin.getComponent().getClassName());
        assertEquals("皮肤科", skin.getStringExtra("extra_target_department_name"));
        // goskindoctor targets 皮肤科 with show type 2.
        assertEquals(2, skin.getIntExtra("extra_show_type", 0));

        Intent eyes = opened("info://goeyesdoctor");
        assertEquals("眼科 - 全部", eyes.getStringExtra("extra_target_secondary_department_name"));
        // goeyesdoctor targets the 眼科 - 全部 secondary department with active_type 1.
        assertEquals(1, eyes.getIntExtra("active_type", 0));

        Intent dryEye = opened("info://goXerophthalmiaDoctor");
        assertEquals(5, dryEye.getIntExtra("extra_show_type", 0));
        // Without a hasNum parameter, has_num comes out true; the default here is false, so the
        // true must come from the screen. The general H5 screen's hasNum=false link gives false
        // instead.
        assertTrue(dryEye.getBooleanExtra("has_num", false));

        assertEquals(ConsultListActivity.class.getName(), opened("info://myInquiry").getComponent().getClassName());
        // speedInquiry?payment=8 passes the amount through as the string "8".
        assertEquals("8", opened("info://speedInquiry?payment=8").getStringExtra("extra_money"));
    }

    @Test
    public void doctorCommandsOpenThePharmacistTheDoctorOrTheConsult() {
        // askhe with profession 2 opens the pharmacist screen, and doctor with profession 1 opens
        // the Flutter doctor page, so both commands route by profession.
        Intent pharmacist = opened("info://askhe?id=9&profession=2&name=" + Uri.encode("孙药师"));
        assertEquals(PharmacistDetailActivity.class.getName(), pharmacist.getComponent().getClassName());
        assertEquals(9L, pharmacist.getLongExtra("extra_pharmacist_id", 0));

        Intent doctor = opened("info://doctor?id=10&profession=1&name=" + Uri.encode("周医生"));
        assertEquals("doctorInfoPage", doctor.getStringExtra("url"));
        Map<?, ?> args = (Map<?, ?>) doctor.getSerializableExtra("url_param");
        assertEquals(10L, args.get("extra_doctor_id"));
        // Opening the doctor page records 干眼专区 as the incoming page name in UserManager.
        assertEquals("干眼专区", UserManager.get().getInComePageName());

        String media = "{\"id\":11,\"doctor_name\":\"吴医生\",\"service\":2}";
        // service 2 maps to consult type 2.
        Intent apply = opened("service://doctor?data=" + Base64.encodeToString(media.getBytes(), Base64.NO_WRAP));
        assertEquals(OnlineConsultApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(2, apply.getIntExtra("extra_consult_type", 0));
        assertEquals(11L, apply.getLongExtra("extra_doctor_id", 0));

        String picture = "{\"id\":12,\"doctor_name\":\"吴医生\",\"service\":1}";
        // service 1 with payment=8 carries the id 12 and the amount "8".
        Intent rapid = opened("service://doctor?data=" + Base64.encodeToString(picture.getBytes(), Base64.NO_WRAP) + "&payment=8");
        assertEquals(12L, rapid.getLongExtra("extra_doctor_id", 0));
        assertEquals("8", rapid.getStringExtra("extra_money"));

        // Navigated directly rather than through opened, since closepage starts nothing.
        StandIns.navigate(page.webView, "info://closepage");
        assertTrue(page.isFinishing());
    }
}
