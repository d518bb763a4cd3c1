/*
 * One Robolectric test builds its own user, patient and two medical records in the backend, then
 * opens MedicalRecordListActivity with an empty intent, as the mine page does. It checks row order
 * and texts before tapping the first row, which must start FlutterBoostActivity on the caseDetail
 * route with that record's id in url_param.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;

/** My medical records (我的病历): the list and a row's Flutter detail. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordListActivityTest {

    @Test
    public void listShowsTheRecordsAndARowOpensItsDetailInFlutter() {
        HospitalBackend backend = StandIns.backend();
        backend.Users.User user = backend.users.create("13700400001", "secret1");
        // The token is set on UserManager directly rather than through StandIns.login, so the list
        // shows this new user's records.
        UserManager.get().setToken(user.token);
        StandIns.consented();
        JSONObject patient = backend.patients.add(user, "张三");
        // A row shows only the first 16 characters of clinical_time; both rows are expected to
        // show the same value.
        String time = backend.records.writeMedicalRecord(user, patient, "cold").getString("clinical_time").substring(0, 16);
        int eye = backend.records.writeMedicalRecord(user, patient, "eye").getIntValue("id");

        // As the mine page opens it.
        MedicalRecordListActivity list = StandIns.launch(MedicalRecordListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> StandIns.texts(rows).contains("急性上呼吸道感染"));
        // The eye record, written second, is the first child and carries the 24小时门诊 label that the
        // cold record lacks.
        assertEquals(Arrays.asList("24小时门诊", "干眼症", time), StandIns.texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("急性上呼吸道感染", time), StandIns.texts(rows.getChildAt(1)));
        // The result is discarded; the get(0) below expects the row tap's start and nothing
        // earlier.
        StandIns.startedActivities();

        StandIns.click(rows.getChildAt(0));
        List<Intent> started = StandIns.startedActivities();
        assertEquals(FlutterBoostActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("caseDetail", started.get(0).getStringExtra("url"));
        // The id in url_param is a String, so the int id is converted before comparing.
        assertEquals(String.valueOf(eye), ((Map<?, ?>) started.get(0).getSerializableExtra("url_param")).get("id"));
    }
}
