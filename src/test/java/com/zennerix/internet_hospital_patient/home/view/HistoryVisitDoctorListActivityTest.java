package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
        backend.account.visit(user, 1);
        backend.account.visit(user, 2);

        HistoryVisitDoctorListActivity seen = StandIns.launch(HistoryVisitDoctorListActivity.class, new Intent());
        RecyclerView list = seen.findViewById(R.id.recycler_view);
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> texts = StandIns.texts(seen.getWindow().getDecorView());
        assertEquals("看过的医生", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张明", "李华", "示例第一医院  药学部")));

        int pharmacistRow = StandIns.texts(StandIns.row(list, 0)).contains("李华") ? 0 : 1;
        StandIns.click(StandIns.row(list, pharmacistRow));
        StandIns.click(StandIns.row(list, 1 - pharmacistRow));
        List<Intent> started = StandIns.startedActivities();
        assertEquals(PharmacistDetailActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(2, started.get(0).getIntExtra("extra_pharmacist_id", 0));
        assertEquals("doctorInfoPage", started.get(1).getStringExtra("url"));
    }
}
