/*
 * Checks HistoryVisitDoctorListActivity for a user with four consult orders. Three are marked
 * paid: two with identical arguments (1, 1, 1) and one with (8, 1, 13); one with (1, 1, 4) is left
 * unpaid. The list must settle at two rows, show the 看过的医生 title as the first text, and list 李明,
 * 钱红 and a hospital/department line. Row 1 opens PharmacistDetailActivity for id 13, and row 0
 * opens the Flutter doctorInfoPage.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.medicineconsult.view.PharmacistDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.HospitalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The doctors I have seen (HistoryVisitDoctorListActivity; nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class HistoryVisitDoctorListActivityTest {

    @Test
    public void listsTheDoctorsOfMyConsultsNewestFirstAndOpensThem() {
        HospitalBackend backend = StandIns.backend();
        backend.Users.User user = backend.users.create("13720000001", "secret1");
        UserManager.get().setToken(user.token);
        StandIns.consented();
        backend.orders.markPaid(backend.orders.create(user, 1, 1, 1, "39.00", new JSONObject()).id);
        // Created but never marked paid.
        backend.orders.create(user, 1, 1, 4, "59.00", new JSONObject());
        backend.orders.markPaid(backend.orders.create(user, 8, 1, 13, "9.90", new JSONObject()).id);
        backend.orders.markPaid(backend.orders.create(user, 1, 1, 1, "39.00", new JSONObject()).id);

        HistoryVisitDoctorListActivity seen = StandIns.launch(HistoryVisitDoctorListActivity.class, new Intent());
        RecyclerView list = seen.findViewById(R.id.recycler_view);
        // Four orders, two rows: the repeated (1, 1, 1) order yields a single row.
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> texts = StandIns.texts(seen.getWindow().getDecorView());
        assertEquals("看过的医生", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李明", "钱红", "广州仁和医院  临床药学")));

        // Row 1 is clicked before row 0, so started.get(0) is row 1's intent: pharmacist 13, whose
        // order came before the last (1, 1, 1) order, which sits in row 0.
        StandIns.click(StandIns.row(list, 1));
        StandIns.click(StandIns.row(list, 0));
        List<Intent> started = StandIns.startedActivities();
        assertEquals(PharmacistDetailActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(13, started.get(0).getIntExtra("extra_pharmacist_id", 0));
        assertEquals("doctorInfoPage", started.get(1).getStringExtra("url"));
    }
}
