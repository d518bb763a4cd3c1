/*
 * Opens the 24-hour e-clinic doctor list by its route name and checks that a doctor's three
 * service cells start their application screens tagged as e-clinic orders. The list shows two
 * doctors, and the second doctor's chronic-disease cell is disabled. The picture, media and
 * chronic cells of the first doctor are clicked in that order. They must start
 * OnlineConsultApplyActivity with the picture code, OnlineConsultApplyActivity with the media
 * code, and ChronicApplyActivity. Every started intent must carry doctor id 4 as a long and the
 * ELECTRIC_CLINIC_24_HOUR order-source code.
 */
package com.zennerix.internet_hospital_patient.eleclinic.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.StandIns;
import com.zennerix.internet_hospital_patient.chronicdisease.view.ChronicApplyActivity;
import com.zennerix.internet_hospital_patient.common.Mapping;
import com.zennerix.internet_hospital_patient.onlineconsult.view.OnlineConsultApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The 24-hour e-clinic, reached by its page name: its doctors and their service cells. */
@RunWith(RobolectricTestRunner.class)
public class EClinicTest {

    @Test
    public void serviceCellsStartTheirApplicationsAsEClinicOrders() {
        StandIns.login();
        DepartmentListActivity list = StandIns.launch(DepartmentListActivity.class, StandIns.route("e诊室"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> StandIns.column(rows, R.id.tv_doctor_name).equals(Arrays.asList("刘洋", "杨光")));
        assertFalse(StandIns.row(rows, 1).findViewById(R.id.ll_chronic_disease).isEnabled());

        // All three clicks come before any intent is read, so started holds their intents in click
        // order at indexes 0, 1 and 2.
        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.ll_picture));
        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.ll_media));
        StandIns.click(StandIns.row(rows, 0).findViewById(R.id.ll_chronic_disease));

        List<Intent> started = StandIns.startedActivities();
        assertEquals(OnlineConsultApplyActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(Mapping.ConsultMethod.PICTURE.getCode(), started.get(0).getIntExtra("extra_consult_type", 0));
        assertEquals(Mapping.ConsultMethod.MEDIA.getCode(), started.get(1).getIntExtra("extra_consult_type", 0));
        assertEquals(ChronicApplyActivity.class.getName(), started.get(2).getComponent().getClassName());
        for (Intent intent : started) {
            assertEquals(4L, intent.getLongExtra("extra_doctor_id", 0));
            assertEquals(Mapping.OrderSource.ELECTRIC_CLINIC_24_HOUR.getCode(), intent.getIntExtra("extra_order_source", 0));
        }
    }
}
