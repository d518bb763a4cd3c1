/*
 * Checks the drug-application detail screen. setUp registers a user and gives patient 张三 a cold
 * prescription. open files an application with a remark, launches the detail with the prescription
 * and order ids, and waits until the diagnosis text is filled, which marks the data as loaded.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;

/** The detail of an application for more drugs, opened from its card in a consult chat (CommonEvent 33). */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionApplyDetailActivityTest {

    /**
     * Counts across the class's tests so each registers a new phone number under its own 1370030
     * prefix.
     */
    private static int phones;
    private HospitalBackend backend;
    private backend.Users.User user;
    private JSONObject prescription;

    @Before
    public void setUp() {
        backend = StandIns.backend();
        user = backend.users.create(String.format("1370030%04d", ++phones), "secret1");
        UserManager.get().setToken(user.token);
        prescription = backend.records.prescribe(user, backend.patients.add(user, "张三"), "cold");
    }

    /** As MainActivity opens it for the card's prescription_id and order_id. */
    private Activity open(String remark) {
        // applyForDrugs returns the order whose order_id the detail needs beside the prescription
        // id.
        int orderId = backend.records.applyForDrugs(user, prescription.getIntValue("id"), remark).getIntValue("order_id");
        Activity detail = StandIns.launch(PrescriptionApplyDetailActivity.class, new Intent()
                .putExtra("extra_prescription_id", prescription.getIntValue("id")).putExtra("extra_order_id", orderId));
        StandIns.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_clinical_diagnosis)).length() > 0);
        return detail;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void showsThePatientDiagnosisRemarkAndTheDrugsInGroups() {
        Activity detail = open("药快吃完了，请再开一周的量");
        assertEquals("就诊人：张三 男 ", StandIns.text(detail, R.id.tv_patient_name));
        // The last prescribing time is cut to the first 16 characters of the prescription's
        // create_time.
        assertEquals("上次开方时间：" + prescription.getString("create_time").substring(0, 16), StandIns.text(detail, R.id.tv_last_create_time));
        assertEquals("诊断：急性上呼吸道感染", StandIns.text(detail, R.id.tv_clinical_diagnosis));
        assertEquals("补充说明：药快吃完了，请再开一周的量", StandIns.text(detail, R.id.tv_comments));

        RecyclerView drugs = detail.findViewById(R.id.rv_prescription);
        // The two drugs sit in separate groups. Each row gives name, count, spec and form, usage
        // and its group label. The 1000dp-tall screen leaves room for both rows to be laid out.
        StandIns.waitFor(() -> drugs.getChildCount() == 2);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < drugs.getChildCount(); i++) {
            rows.add(StandIns.texts(drugs.getChildAt(i)));
        }
        assertEquals(Arrays.asList(
                Arrays.asList("阿莫西林胶囊", "x2", "0.25g*24粒 胶囊剂", "用法：口服 一次2粒 一日3次", "「分组一」"),
                Arrays.asList("复方甘草片", "x1", "12片 片剂", "用法：口服 一次3片 一日3次", "「分组二」")), rows);
    }

    @Test
    public void emptyRemarkShowsNone() {
        // An empty remark is shown as 无 rather than left blank.
        assertEquals("补充说明：无", StandIns.text(open(""), R.id.tv_comments));
    }
}
